/*
 * Places the loading indicator: an animated image with a frame delay of 2, and a progress bar 70
 * lower and 76 further left (516 − 446, 861 − 785).
 */
package unnamed;

public class ProgressBarLayout extends BaseLayout {

    @Override
    public void layout() {

        ButtonView drawablecontrol = (ButtonView) presentation.findControl("drawablecontrol");

        AnimatedImage animateddrawablecontrol = (AnimatedImage) presentation.findControl("animateddrawablecontrol");
        if (animateddrawablecontrol != null) {
            animateddrawablecontrol.setFrameDelay(2);
            animateddrawablecontrol.setPosition(861, 446);
        }

        // The result is cast to ProgressBar and held as Layer, which compiles only because
        // ProgressBar is a Layer.
        Layer progressBarM = (ProgressBar)presentation.findControl("progressbar");
        if(progressBarM != null) {

            progressBarM.setPosition(785, 516);
        }
    }

}
