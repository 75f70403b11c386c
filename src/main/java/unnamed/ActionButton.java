package unnamed;

/**
 * A focusable view that is pressed with OK; the layer it shows can be swapped.
 */
public class ActionButton extends ButtonView
{
	public ActionButton(String id, int width, int height, Layer layer)
	{
		super(id, width, height, layer);
		focusable = true;
	}

	/** The layer shown now. */
	public ImageControl getImageLayer()
	{
		return content;
	}

	/** Shows layer until the button's state next changes. */
	public void setCurrentLayer(Layer layer)
	{
		setContent(layer);
	}

	/** OK on the button: sends "<id>_onOK(button, container)" when the button is enabled or made active. */
	public void press()
	{
		// Either flag is enough: an active button fires onOK even while disabled; otherwise the
		// press does nothing.
		if (enabled || isActive())
			fireEvent("onOK", getParentContainer());
	}
}
