/*
 * Defines a layout whose layout method places nothing and changes no control.
 */
package unnamed;

public class EmptyLayout extends BaseLayout {

    @Override
    public void layout() {
    }
}
