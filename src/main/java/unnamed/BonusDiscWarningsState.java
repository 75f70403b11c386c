/*
 * Warnings state that is valid only on bonus discs and plays the inherited warning sequence; after
 * its last item it returns the state name a caller stored, which may be null.
 */
package unnamed;

public class BonusDiscWarningsState extends IntlWarningsState {
	
	protected String previous_state = null;
	
	public BonusDiscWarningsState(String stateName) {
		super(stateName);
	}

	public boolean isValid() {
		if (!DiscConfig.IS_BONUS_DISC)
			return false;		
		
		return super.isValid();
	}
	
	public String getPreferredNextState() {
		if (sequenceIndex >= 0 && playlistSequence != null && sequenceIndex + 1 < playlistSequence.size())
			return super.getPreferredNextState();
		
		return previous_state;
	}
	
	public void SetPreviousState(String prev) {
		this.previous_state = prev;
	}
}
