/*
 * Forwards each speed-slider change event to Controls.speedChanged, giving that slider its own
 * handler method.
 */
package spaceship;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Handle the speed slider
class SpeedChangeAdapter implements ChangeListener {

    Controls adaptee;

    SpeedChangeAdapter(Controls adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        adaptee.speedChanged(e);
    }
}
