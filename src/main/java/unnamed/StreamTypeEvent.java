/*
 * Event carrying one stream type string, set at construction and read through getStreamType.
 */
package unnamed;

public class StreamTypeEvent implements Event{

    protected String streamType = null;
    
    public StreamTypeEvent(String streamType) {
        super();
        this.streamType = streamType;        
    }  
    
    public String getStreamType() {
        return streamType;
    }
}
