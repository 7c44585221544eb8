// Stand-in for the material-intro guide library, which no registry here serves: hears a click on a guide.
package co.mobiwise.materialintro.animation;

public interface MaterialIntroListener {
    void onUserClicked(String materialIntroViewId);
}
