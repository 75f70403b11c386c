package unnamed;

import java.util.HashMap;

/**
 * A button with a layer per state: normal, selected (focused), active (the indicator of the
 * activated choice) and inactive (activated and focused; the selected layer when absent). A skin
 * is a named set of these four layers; the constructor's layers are the skin "default".
 */
public class Button extends ActionButton
{
	/** A named set of state layers; stateCode is its active (indicator) layer. */
	public static class Skin
	{
		public Layer normal;
		public Layer selected;
		public Layer stateCode;
		public Layer inactive;

		Skin(Layer normal, Layer selected, Layer stateCode, Layer inactive)
		{
			this.normal = normal;
			this.selected = selected;
			this.stateCode = stateCode;
			this.inactive = inactive;
		}
	}

	protected Layer normalLayer;
	protected Layer selectedLayer;
	protected Layer activeLayer;
	protected Layer inactiveLayer;
	protected HashMap skins = new HashMap();
	protected String skinName;
	protected boolean highlighted;
	protected int spacing;

	public Button(String id, int width, int height, Layer normal, Layer selected, Layer active, Layer inactive)
	{
		// The normal layer is the first content; updateLayer in setSkin may replace it.
		super(id, width, height, normal);
		setSkin("default", normal, selected, active, inactive);
		// Storing the skin does not show it. setSkin(name) switches to it.
		setSkin("default");
	}

	public Button(String id, int width, int height, Layer normal, Layer selected, Layer active)
	{
		this(id, width, height, normal, selected, active, null);
	}

	public Button(String id, int width, int height, Layer normal, Layer selected)
	{
		this(id, width, height, normal, selected, null, null);
	}

	/** Keeps a skin under name (replacing one of the same name); setSkin(name) shows it. */
	public void setSkin(String name, Layer normal, Layer selected, Layer active, Layer inactive)
	{
		Layer[] all = {normal, selected, active, inactive};
		for (int i = 0; i < all.length; i++)
			if (all[i] != null)
				all[i].parent = this;
		skins.put(name, new Skin(normal, selected, active, inactive));
	}

	public void addSkin(String name, Layer normal, Layer selected, Layer active, Layer inactive)
	{
		setSkin(name, normal, selected, active, inactive);
	}

	public Skin getSkin(String name)
	{
		return (Skin)skins.get(name);
	}

	/** Switches the state layers to those of the named skin. */
	public void setSkin(String name)
	{
		Skin skin = getSkin(name);
		// An unknown name keeps the current layers and skinName.
		if (skin == null)
			return;
		skinName = name;
		normalLayer = skin.normal;
		selectedLayer = skin.selected;
		activeLayer = skin.stateCode;
		inactiveLayer = skin.inactive;
		updateLayer();
	}

	public void setSkinState(String name)
	{
		setSkin(name);
	}

	public Layer getNormalLayer()
	{
		return normalLayer;
	}

	public Layer getSelectedLayer()
	{
		return selectedLayer;
	}

	public Layer getActiveLayer()
	{
		return activeLayer;
	}

	public Layer getInactiveLayer()
	{
		return inactiveLayer;
	}

	public Layer getPrimaryLayer()
	{
		return normalLayer;
	}

	public Layer getSecondaryLayer()
	{
		return selectedLayer;
	}

	/** Shows the layer of the button's state. */
	protected void updateLayer()
	{
		boolean focused = selected || highlighted;
		Layer layer = normalLayer;
		// Precedence is inactive, then selected, then active, then normal. Focused and activated
		// with no inactive layer shows the selected layer; with neither, the active layer.
		if (focused && activated && inactiveLayer != null)
			layer = inactiveLayer;
		else if (focused && selectedLayer != null)
			layer = selectedLayer;
		else if (activated && activeLayer != null)
			layer = activeLayer;
		setContent(layer);
	}

	protected void setSelected(boolean selected)
	{
		super.setSelected(selected);
		// the highlight of the focused button goes with the focus
		if (!selected)
			highlighted = false;
		updateLayer();
	}

	public void setActivated(boolean activated)
	{
		super.setActivated(activated);
		updateLayer();
	}

	/** Shows the selected look until the button loses the focus. */
	public void setHighlight(boolean highlighted)
	{
		this.highlighted = highlighted;
		updateLayer();
	}

	/**
	 * How far (pixels) key navigation reaches from this button to the next one; 0 leaves it to
	 * the container.
	 */
	public void setSpacing(int spacing)
	{
		this.spacing = spacing;
	}

	public int getSpacing()
	{
		return spacing;
	}
}
