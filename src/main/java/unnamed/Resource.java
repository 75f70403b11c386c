package unnamed;

/**
 * Marks an object that can be a screen's controller or a loaded resource description.
 */
public interface Resource
{
}
