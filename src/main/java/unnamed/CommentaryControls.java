/*
 * Sorts the children of a ButtonContainer into named views and buttons by substrings of their
 * lower-cased ids. It also derives a commentary type code from the container's own id.
 */
package unnamed;

public class CommentaryControls 
{
	public ButtonContainer container;
	public ButtonView textView;
	public ButtonView arrowView;
	public Button onButton;
	public Button offButton;
	public Button onIcon; 
	public Button offIcon;
	public ButtonView background;
	public String commentaryType = null;
	
	public CommentaryControls(ButtonContainer c)
	{		
		container = c;
		// Assign each child element by a substring of its id
		for(int i = 0; i < container.getChildren().size(); i++)
		{
			// Tests run in this order and the first match wins, so an id holding both "arrow" and
			// "text" becomes arrowView; unmatched children are skipped.
			if(container.getChild(i).getId().toLowerCase().indexOf("arrow") != -1)
			{
				arrowView = (ButtonView)container.getChild(i);
			}
			else if(container.getChild(i).getId().toLowerCase().indexOf("text") != -1)
			{
				textView = (ButtonView)container.getChild(i);
			}
			else if(container.getChild(i).getId().toLowerCase().indexOf("_on_icon") != -1)
			{
				onIcon = (Button)container.getChild(i);				
			}
			else if(container.getChild(i).getId().toLowerCase().indexOf("_off_icon") != -1)
			{
				offIcon = (Button)container.getChild(i);				
			}
			else if(container.getChild(i).getId().toLowerCase().indexOf("_on") != -1)
			{
				onButton = (Button)container.getChild(i);
			}
			else if(container.getChild(i).getId().toLowerCase().indexOf("_off") != -1)
			{
				offButton = (Button)container.getChild(i);
			}
			else if(container.getChild(i).getId().toLowerCase().indexOf("bg") != -1)
			{
				background = (ButtonView)container.getChild(i);
			}
		}
		
		// Commentary type is taken from the container's id
		if (container.getId().indexOf("_PRO") != -1){
			commentaryType = "PRO";
		}else if (container.getId().indexOf("_DIR") != -1){
			commentaryType = "DIR";
		}else if (container.getId().indexOf("_ACT") != -1){
			commentaryType = "ACT";
		}
		// A separate if, not else-if, so "_WRI" overrides any earlier match: "_DIR" plus "_WRI"
		// gives "WRI".
		if (container.getId().indexOf("_WRI") != -1) {
			commentaryType = "WRI";
		}
	}

}
