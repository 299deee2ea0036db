/*
 * Forwards each direction-slider change event to Controls.directionChanged, giving that slider its
 * own handler method.
 */
package spaceship;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Handle the direction slider
class DirectionChangeAdapter implements ChangeListener {

    Controls adaptee;

    DirectionChangeAdapter(Controls adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        adaptee.directionChanged(e);
    }
}
