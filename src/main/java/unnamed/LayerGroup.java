package unnamed;

import java.util.HashMap;

/**
 * A composite whose layers and items have names. Items are layers such as a BoundsItem, or
 * markers (MarkerItem) that name a spot and are not drawn.
 */
public class LayerGroup extends CompositeLayer
{
	protected HashMap map = new HashMap();

	public LayerGroup(int width, int height)
	{
		super(width, height);
	}

	public void addLayer(String name, Layer layer)
	{
		addLayer(layer);
		// A name already in use now points at the new layer; the earlier layer stays in the
		// painted list.
		map.put(name, layer);
	}

	public void addItem(String name, Object item)
	{
		if (item instanceof Layer)
			addLayer(name, (Layer)item);
		else
			map.put(name, item);
	}

	public void removeMarker(String name)
	{
		Object item = map.remove(name);
		// For a marker, which is never in layers, the second remove does nothing. For a layer it
		// also stops its painting.
		layers.remove(item);
	}

	/** The drawn layers and items, bottom first. */
	public java.util.List getItems()
	{
		return layers;
	}

	/** Every layer and item by its name. */
	public HashMap getMap()
	{
		return map;
	}

	public Object clone() throws CloneNotSupportedException
	{
		LayerGroup cloned = (LayerGroup)super.clone();
		// The clone gets its own map, so names added to it do not show in the original. The layers
		// and items it holds are shared.
		cloned.map = new HashMap(map);
		return cloned;
	}
}
