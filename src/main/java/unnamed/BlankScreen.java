/*
 * Screen with an empty init, identified by the playback menu name.
 */
package unnamed;

public class BlankScreen extends Screen{

	@Override
	public void init() {

	}	

	@Override
	public String getId() {
		return MenuRegistry.playbackMenuName;
	}

}
