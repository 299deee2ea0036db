/*
 * Runs the simulation frame's buttons, sliders and choices through JUnit and checks the ball's
 * position, velocity and fictitious forces that result. setUp builds a new frame for each test and
 * stops its timer, so the ball moves only when a test calls ticks or update. Private fields of the
 * panel are read by reflection through state. Button clicks and choice events change the panel's
 * state before the next tick, so each test clicks first and ticks afterwards.
 */
package spaceship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Drives the real frame; the timer is cancelled and each update() call is one 10 ms tick
public class SpaceshipTest {

    /**
     * A new frame, panel and controls are made for each test by setUp and released by tearDown.
     */
    private Spaceship frame;
    private MainPanel panel;
    private Controls controls;

    @Before
    public void setUp() {
        frame = new Spaceship();
        // The timer is cancelled so it cannot move the ball while a test is asserting; every
        // movement then comes from ticks.
        frame.timer.cancel();
        panel = frame.mainPanel;
        controls = frame.controls;
    }

    @After
    public void tearDown() {
        frame.dispose();
    }

    /**
     * Each call to update is one 10 ms step, so ticks(10) is 0.1 s of simulated time.
     */
    private void ticks(int n) {
        for (int i = 0; i < n; i++) {
            panel.update();
        }
    }

    // 0 is the speed slider, 1 the direction slider
    private JSlider slider(int i) {
        // The sliders are taken in the order the controls hold them, so the index depends on the
        // order in which they were added.
        List<JSlider> sliders = new ArrayList<>();
        for (Component c : controls.getComponents()) {
            if (c instanceof JSlider) {
                sliders.add((JSlider) c);
            }
        }
        return sliders.get(i);
    }

    private void choose(Choice choice, int i) {
        // Choice.select does not notify item listeners, so each listener is called by hand with a
        // SELECTED event for the same item.
        choice.select(i);
        for (ItemListener l : choice.getItemListeners()) {
            l.itemStateChanged(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, choice.getItem(i), ItemEvent.SELECTED));
        }
    }

    private Vector state(String name) throws Exception {
        Field f = MainPanel.class.getDeclaredField(name);
        f.setAccessible(true);
        // This returns the field's own object, not a copy, so the bounce test can compare object
        // identity.
        return (Vector) f.get(panel);
    }

    private static int[] pixels(Ship view) throws Exception {
        BufferedImage image = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Painting runs on the event thread, and invokeAndWait blocks until the image is filled.
        EventQueue.invokeAndWait(() -> view.paint(image.getGraphics()));
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Test
    public void startOpensTheWindowAndTheTimerTurnsThePlatform() throws Exception {
        Spaceship.main(new String[0]);
        // The empty task waits until the events queued by main have been handled, so the frame
        // exists before the search.
        EventQueue.invokeAndWait(() -> { });
        Spaceship started = null;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof Spaceship && f.isVisible()) {
                started = (Spaceship) f;
            }
        }
        assertNotNull(started);
        try {
            assertEquals("  Rotating spaceship simulation", started.getTitle());
            assertNotNull(started.getIconImage());
            int[] before = pixels(started.mainPanel.rotship);
            // The timer is left running here, so after 0.3 s the rotating view must be drawn
            // differently.
            Thread.sleep(300);
            assertFalse(Arrays.equals(before, pixels(started.mainPanel.rotship)));
        } finally {
            // Cancelling the timer in finally stops the frame from main ticking after the test,
            // even when an assertion fails.
            started.timer.cancel();
            started.dispose();
        }
    }

    @Test
    public void speedSliderSetsTheThrowSpeed() {
        slider(0).setValue(10);
        assertEquals(10.0, panel.shootSpeed, 0.0);
        assertEquals(" Speed:  10 m/s ", ((TitledBorder) slider(0).getBorder()).getTitle());
    }

    @Test
    public void directionSliderSetsTheThrowDirection() {
        slider(1).setValue(3);
        // Slider value 3 gives PI/6, so each slider step is 10 degrees.
        assertEquals(Math.PI / 6, panel.shootDirection, 1e-12);
        assertEquals(" Direction:  30 degrees ", ((TitledBorder) slider(1).getBorder()).getTitle());
    }

    @Test
    public void throwSendsTheBallOffWithRimPlusThrowVelocity() throws Exception {
        slider(0).setValue(10);
        slider(1).setValue(3);
        controls.shoot.doClick();
        assertEquals(controls.BLANK, controls.shoot.getText());
        assertTrue(panel.statship.isShot && panel.rotship.isShot);

        // 8 m/s along the rim plus 10 m/s at 30 degrees right of up
        ticks(1);
        // 10 m/s at 30 degrees over 0.01 s gives 10 × sin 30° × 0.01 = 0.05 across and 10 × cos
        // 30° × 0.01 ≈ 0.0866 up, and the rim adds 8 × 0.01 = 0.08 across.
        Vector step = state("bulletPosition").sub(panel.initialBulletPosition);
        assertEquals(0.08 + 0.05, step.X(), 1e-12);
        assertEquals(0.1 * Math.cos(Math.PI / 6), step.Y(), 1e-12);

        // A second click on the disabled button throws nothing new
        slider(0).setValue(0);
        controls.shoot.doClick();
        ticks(1);
        // 0.26 is twice the first step's 0.13, so the second click changed neither the velocity
        // nor the position.
        assertEquals(0.26, state("bulletPosition").X(), 1e-12);
    }

    @Test
    public void pauseStopsTheBallAndResumeMovesItAgain() throws Exception {
        controls.shoot.doClick();
        ticks(10);
        controls.start.doClick();
        assertEquals(controls.RESUME, controls.start.getText());
        Vector at = state("bulletPosition");
        // While paused the ticks leave the ball's position unchanged.
        ticks(10);
        assertEquals(at.X(), state("bulletPosition").X(), 0.0);

        controls.start.doClick();
        assertEquals(controls.PAUSE, controls.start.getText());
        ticks(10);
        // After resuming, 10 ticks move the ball 0.08 each along x, which adds up to 0.8.
        assertEquals(at.X() + 0.8, state("bulletPosition").X(), 1e-12);
    }

    @Test
    public void resetPutsTheBallBackReadyForAnotherThrow() throws Exception {
        controls.shoot.doClick();
        ticks(100);
        controls.start.doClick();
        controls.res.doClick();
        // Reset works while paused and sets the running flag back to true.
        assertEquals(0.0, state("bulletPosition").sub(panel.initialBulletPosition).mag(), 0.0);
        assertFalse(panel.isShot || panel.statship.isShot || panel.rotship.isShot);
        assertTrue(panel.isRunning);
        assertEquals(controls.SHOOT, controls.shoot.getText());
        assertEquals(controls.PAUSE, controls.start.getText());
    }

    @Test
    public void slowMotionSlowsTheBallAndShowsTheForces() throws Exception {
        controls.speed.doClick();
        assertTrue(panel.statship.showFictitious);
        controls.shoot.doClick();
        ticks(1);
        // Slow motion makes the step one fifth as long, 0.08 / 5 = 0.016.
        assertEquals(0.08 / 5, state("bulletPosition").X(), 1e-12);

        controls.speed.doClick();
        assertEquals(controls.SLOW, controls.speed.getText());
        assertFalse(panel.statship.showFictitious);
        ticks(1);
        // The second click restores the full step, so this tick adds the full 0.08.
        assertEquals(0.08 / 5 + 0.08, state("bulletPosition").X(), 1e-12);
    }

    @Test
    public void traceChoiceHidesOrShortensTheTrace() {
        // Index 3 hides the trace in both views; index 2 shows it again with a length of 200
        // points.
        choose(controls.trace, 3);
        assertFalse(panel.statship.showTrace || panel.rotship.showTrace);
        choose(controls.trace, 2);
        assertTrue(panel.statship.showTrace && panel.rotship.showTrace);
        assertEquals(200, panel.statship.traceLength);
        assertEquals(200, panel.rotship.traceLength);
    }

    @Test
    public void fullLossLeavesTheBallRollingAndNoLossBouncesIt() {
        choose(controls.loss, 5);
        controls.shoot.doClick();
        ticks(150);
        assertTrue(panel.ballIsRolling);
        // The centrifugal acceleration equals the distance from the centre (see the flying test),
        // so a rolling ball sits 10 − radBall from the centre.
        assertEquals(10 - panel.radBall, panel.centrifugal.mag(), 1e-9);

        controls.res.doClick();
        choose(controls.loss, 0);
        controls.shoot.doClick();
        // With loss index 0 the ball is still bouncing after 150 ticks and has a centrifugal
        // acceleration under 9, so it is away from the rim.
        ticks(150);
        assertFalse(panel.ballIsRolling);
        assertTrue(panel.centrifugal.mag() < 9);
    }

    @Test
    public void bounceScalesOnlyTheRadialPart() throws Exception {
        choose(controls.loss, 4);
        controls.shoot.doClick();
        Vector before = state("velocity");
        // The loop stops at the first tick that stores a different Vector object in velocity, or
        // after 100 ticks.
        for (int i = 0; i < 100 && state("velocity") == before; i++) {
            panel.update();
        }
        Vector pos = state("bulletPosition");
        Vector radial = pos.mult(1 / pos.mag());
        Vector after = state("velocity");
        // With loss index 4 the radial part is reversed and scaled by 0.84, so a radial speed of 1
        // into the rim becomes 0.84 back out.
        assertEquals(-0.84 * before.dot(radial), after.dot(radial), 1e-9);
        // The tangential part is the rest of the vector
        Vector tangentialBefore = before.sub(radial.mult(before.dot(radial)));
        Vector tangentialAfter = after.sub(radial.mult(after.dot(radial)));
        assertEquals(0.0, tangentialAfter.sub(tangentialBefore).mag(), 1e-9);
    }

    @Test
    public void rollingBallRelaxesTowardThePlatformThenRollsWithIt() {
        // Seen in the rotating frame, the ball drifts at its angular speed less omega
        choose(controls.loss, 4);
        controls.shoot.doClick();
        // The search gives up after 2000 ticks; one more tick then sets a defined relative
        // velocity to compare against.
        for (int i = 0; i < 2000 && !panel.ballIsRolling; i++) {
            panel.update();
        }
        ticks(1);
        double drift = panel.relVelocity.mag();
        ticks(100);
        // 100 ticks later the drift must be below 90% of its first value, and after 2000 more it
        // must be zero.
        assertTrue(panel.relVelocity.mag() < drift * 0.9);
        ticks(2000);
        assertEquals(0.0, panel.relVelocity.mag(), 1e-9);
    }

    @Test
    public void fictitiousAccelerationsWhileTheBallFlies() throws Exception {
        slider(0).setValue(10);
        controls.shoot.doClick();
        ticks(30);
        // The centrifugal acceleration equals the ball's distance from the centre, which matches
        // omega squared times r with an omega of 1.
        assertEquals(state("bulletPosition").mag(), panel.centrifugal.mag(), 1e-9);
        // Coriolis is 2 omega v_rel turned a quarter turn clockwise
        assertEquals(2 * panel.relVelocity.Y(), panel.coriolis.X(), 1e-9);
        assertEquals(-2 * panel.relVelocity.X(), panel.coriolis.Y(), 1e-9);
        Vector sum = panel.centrifugal.add(panel.coriolis);
        assertEquals(0.0, panel.fictiForce.sub(sum).mag(), 1e-9);
    }

    @Test
    public void traceBufferDropsTheOldestPointsWhenFull() {
        Ship view = panel.statship;
        // The loop stores 10001 points, numbered 0 to 10000, one more than the trace can hold.
        for (int i = 0; i <= 10000; i++) {
            view.setBulletPosition(new Vector(i, 0));
            view.updateTrace();
        }
        // Point 9999 shifted 500 out and was stored at 9499; point 10000 follows it
        assertEquals(500.0, view.prevPos[0].X(), 0.0);
        assertEquals(9998.0, view.prevPos[9498].X(), 0.0);
        assertEquals(9999.0, view.prevPos[9499].X(), 0.0);
        assertEquals(10000.0, view.prevPos[9500].X(), 0.0);
    }
}
