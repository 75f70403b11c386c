package unnamed;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * A layer made of other layers, painted bottom (first added) to top, sorted by depth; the
 * layers are placed relative to this one.
 */
public class CompositeLayer extends Layer
{
	protected LinkedList layers = new LinkedList();

	public CompositeLayer(int width, int height)
	{
		super(width, height);
	}

	public LinkedList getLayers()
	{
		return layers;
	}

	public void addLayer(Layer layer)
	{
		// The parent link places the layer relative to this one.
		layer.parent = this;
		layers.add(layer);
	}

	public Object clone() throws CloneNotSupportedException
	{
		CompositeLayer cloned = (CompositeLayer)super.clone();
		// The copy gets its own list of cloned children, each reparented to the copy by addLayer.
		cloned.layers = new LinkedList();
		for (int i = 0; i < layers.size(); i++)
			cloned.addLayer((Layer)((Layer)layers.get(i)).clone());
		return cloned;
	}

	/** Layers in paint order: ascending depth, equal depths in the order added. */
	static ArrayList byDepth(java.util.List list)
	{
		ArrayList sorted = new ArrayList(list);
		Collections.sort(sorted, new Comparator()
		{
			public int compare(Object a, Object b)
			{
				// Collections.sort is stable, which is why equal depths keep their add order.
				return ((Layer)a).depth - ((Layer)b).depth;
			}
		});
		return sorted;
	}

	protected void paint(Graphics2D g, PaintBuffer buffer, Rectangle clip)
	{
		if (!isShown(clip))
			return;
		Composite old = applyAlpha(g);
		// A sorted copy is made on each paint, so layers itself keeps the add order.
		ArrayList sorted = byDepth(layers);
		for (int i = 0; i < sorted.size(); i++)
			((Layer)sorted.get(i)).paint(g, buffer, clip);
		g.setComposite(old);
	}
}
