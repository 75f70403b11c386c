/*
 * Reads the root element, checks that it is resources, and turns each child element into a
 * composite or sound resource, collected in document order. Nothing is written into info until
 * every child has been accepted, so a description that fails leaves info unchanged. Text and
 * comment nodes between the elements are skipped.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Fills a ResourceInfo from a resource description:
 * <pre>
 * &lt;resources&gt;
 *   &lt;composite name="common"&gt; &lt;image name="..."/&gt; ... &lt;/composite&gt;
 *   &lt;sound name="..." file="..."/&gt;
 * &lt;/resources&gt;
 * </pre>
 * Every name read is given the prefix.
 */
public class ResourceParser
{
  public static void parse(ResourceReader reader, ResourceInfo info, String prefix)
    throws ResourceParseException, IOException
  {
    Element root = reader.readRoot();
    if (!"resources".equals(root.getTagName()))
      throw new ResourceParseException("Root element is " + root.getTagName() + ", not resources");

    ArrayList composites = new ArrayList();
    ArrayList sounds = new ArrayList();
    NodeList nodes = root.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++)
    {
      if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE)
        continue;
      Element e = (Element)nodes.item(i);
      String name = e.getAttribute("name");
      // getAttribute returns an empty string for a missing attribute, so a missing name and an
      // empty name fail the same way.
      if (name.length() == 0)
        throw new ResourceParseException("<" + e.getTagName() + "> without a name");

      if ("composite".equals(e.getTagName()))
      {
        // getElementsByTagName searches all descendants, so deeper nested image elements count
        // too; image names get no prefix, only the composite's own name does.
        NodeList images = e.getElementsByTagName("image");
        String[] imageNames = new String[images.getLength()];
        for (int j = 0; j < imageNames.length; j++)
          imageNames[j] = ((Element)images.item(j)).getAttribute("name");
        composites.add(new CompositeResource(prefix + name, imageNames));
      }
      else if ("sound".equals(e.getTagName()))
      {
        sounds.add(new SoundResource(prefix + name, e.getAttribute("file")));
      }
      else
      {
        throw new ResourceParseException("Unknown element <" + e.getTagName() + ">");
      }
    }

    info.composite = (CompositeResource[])composites.toArray(new CompositeResource[composites.size()]);
    info.sound = (SoundResource[])sounds.toArray(new SoundResource[sounds.size()]);
  }
}
