package unnamed;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Reads a resource description (resources.xml) and gives its root element.
 */
public class ResourceReader
{
  private Reader reader;

  public ResourceReader(Reader reader)
  {
    this.reader = reader;
  }

  /**
   * Reads the whole description and closes the reader.
   */
  public Element readRoot() throws ResourceParseException, IOException
  {
    try
    {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new InputSource(reader)).getDocumentElement();
    }
    catch (IOException e)
    {
      // An IOException passes through as it is; any other parser failure becomes a
      // ResourceParseException with its message.
      throw e;
    }
    catch (Exception e)
    {
      throw new ResourceParseException(e.getMessage());
    }
    finally
    {
      // The reader is closed even when parsing fails; an IOException from close replaces the
      // exception already being thrown.
      reader.close();
    }
  }
}
