/*
 * Builds the row of buttons, two sliders and two drop-down choices above the simulation, and
 * writes each user action straight into MainPanel's public fields and its two Ship views. Button
 * events are told apart by their current label text, so the labels also hold state: the start
 * button toggles between PAUSE and RESUME, the speed button between SLOW and NORMAL, and the shoot
 * button shows BLANK after a throw until reset. Slider events arrive through SpeedChangeAdapter
 * and DirectionChangeAdapter. The constructor reads statship and rotship, so MainPanel must be
 * fully built first.
 */
package spaceship;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

// This class creates and handles the buttons and sliders
class Controls extends JPanel implements ActionListener, ItemListener {

    /**
     * Shared simulation state; every handler below writes into its fields.
     */
    MainPanel mainPanel;

    JButton start = null;
    JButton res = null;
    JButton speed = null;
    JButton shoot = null;
    /**
     * These strings are matched against getActionCommand, which for a JButton is its text by
     * default, so the padding spaces count and all labels must stay distinct.
     */
    String PAUSE = " Pause  ";
    String RESET = " Reset  ";
    String RESUME = "Resume";
    String SLOW = "Slow motion ";
    String NORMAL = "Normal speed";
    String SHOOT = "Throw ball";
    /**
     * Shown on the shoot button after a throw; its branch does nothing, so further clicks are
     * ignored until reset restores SHOOT.
     */
    String BLANK = " Disabled  ";

    private JSlider speedSlider = null;
    private final TitledBorder speedBorder;
    private JSlider directionSlider = null;
    private final TitledBorder directionBorder;

    Choice trace = null;
    Choice loss = null;
    /**
     * Captured right after the shoot button is created so that reset can undo the light gray set
     * on a throw.
     */
    Color normal; // Normal button background

    // Reset
    public void reset() {
        // Runs after mainPanel.reset() in the RESET branch and brings the button labels back in
        // line with a running, unshot state; the speed button and sliders are left alone, so slow
        // motion, speed and direction carry over.
        mainPanel.isRunning = true;
        mainPanel.isShot = false;
        mainPanel.rotship.isShot = false;
        mainPanel.statship.isShot = false;
        start.setText(PAUSE);
        shoot.setBackground(normal);
        shoot.setText(SHOOT);
    }

    // Constructor
    public Controls(MainPanel mainPanel) {
        this.mainPanel = mainPanel;
        setBackground(MainPanel.background);

        res = new JButton(RESET);
        res.addActionListener(this);
        add(res);

        start = new JButton(PAUSE);
        start.addActionListener(this);
        add(start);

        speed = new JButton(SLOW);
        speed.addActionListener(this);
        add(speed);

        speedBorder = new TitledBorder(" Speed:   0 m/s ");
        // Speed in whole m/s from 0 to 20; snapping to the minor ticks keeps values integral.
        speedSlider = new JSlider(0, 20, 0);
        speedSlider.setMinorTickSpacing(1);
        speedSlider.setMajorTickSpacing(5);
        speedSlider.setBackground(MainPanel.weakBlue);
        speedSlider.setPaintTicks(true);
        speedSlider.setSnapToTicks(true);
        speedSlider.setBorder(speedBorder);
        speedSlider.addChangeListener(new SpeedChangeAdapter(this));
        add(speedSlider);

        directionBorder = new TitledBorder(" Direction:  0 degrees");
        // Direction in tens of degrees: -18..18 maps to -180..180 degrees, e.g. 3 gives 30
        // degrees, about 0.524 rad.
        directionSlider = new JSlider(-18, 18, 0);
        directionSlider.setMinorTickSpacing(1);
        directionSlider.setMajorTickSpacing(3);
        directionSlider.setBackground(MainPanel.weakBlue);
        directionSlider.setPaintTicks(true);
        directionSlider.setSnapToTicks(true);
        directionSlider.setBorder(directionBorder);
        directionSlider.addChangeListener(new DirectionChangeAdapter(this));
        add(directionSlider);

        shoot = new JButton(SHOOT);
        shoot.addActionListener(this);
        add(shoot);

        normal = shoot.getBackground();

        // Item order matters: itemStateChanged switches on the selected index, not the text.
        trace = new Choice();
        trace.addItem("Long trace");
        trace.addItem("Short trace   ");
        trace.addItem("Shorter trace");
        trace.addItem("No trace");
        trace.addItemListener(this);
        trace.setFont(new Font("SansSerif", Font.BOLD, 12));
        add(trace);

        // Index order must match the lossFactor cases in itemStateChanged.
        loss = new Choice();
        loss.addItem("No  loss at bounce");
        loss.addItem("2%  loss per bounce");
        loss.addItem("4%  loss per bounce");
        loss.addItem("8%  loss per bounce");
        loss.addItem("16% loss per bounce");
        loss.addItem("100% loss at bounce");
        loss.addItemListener(this);
        loss.setFont(new Font("SansSerif", Font.BOLD, 12));
        add(loss);

        // Reset sliders to zero
        speedSlider.setValue(0);
        // The border title only changes in speedChanged, so it is set here by hand.
        speedBorder.setTitle(" Speed:   0 m/s ");
        speedSlider.repaint();

        directionSlider.setValue(0);
        directionBorder.setTitle(" Direction:  0 degrees");
        directionSlider.repaint();

        // ... and transfer the slider values to the simulation
        mainPanel.shootSpeed = speedSlider.getValue();
        // Replaces MainPanel's starting shootDirection of -PI/2 with 0 rad.
        int idirection = directionSlider.getValue() * 10;
        mainPanel.shootDirection = Math.PI * idirection / 180.0;

        // With direction 0 the arrow angle passed is -PI/2.
        mainPanel.statship.setArrow(mainPanel.shootSpeed, -mainPanel.shootDirection - Math.PI / 2.0);
        mainPanel.rotship.setArrow(mainPanel.shootSpeed, -mainPanel.shootDirection - Math.PI / 2.0);

    }

    // Handle the buttons
    @Override
    public void actionPerformed(ActionEvent ev) {
        // The text of the clicked button, compared against the label constants below.
        String label = ev.getActionCommand();

        if (label.equals(RESUME)) {
            mainPanel.isRunning = true;
            start.setText(PAUSE);
        } else if (label.equals(PAUSE)) {
            mainPanel.isRunning = false;
            start.setText(RESUME);

        } else if (label.equals(RESET)) {
            mainPanel.reset();
            // mainPanel.reset() runs first; this reset then clears isShot on both ships and resets
            // the labels.
            reset();
        } else if (label.equals(SLOW)) {
            speed.setText(NORMAL);
            // ts scales every step in MainPanel.update (angle += spin*dt*ts), so 0.2 moves things
            // one fifth as far per tick; relVelocity is divided by ts to stay in real units.
            mainPanel.ts = 0.2;
            mainPanel.statship.showFictitious = true;
            mainPanel.repaint();
        } else if (label.equals(NORMAL)) {
            speed.setText(SLOW);
            mainPanel.ts = 1.0;
            mainPanel.statship.showFictitious = false;
            mainPanel.repaint();
        } else if (label.equals(SHOOT)) {
            shoot.setText(BLANK);
            shoot.setBackground(Color.lightGray);

            // Uses the current slider values: the throw vector from shootSpeed and shootDirection
            // is added to the initial velocity, and later slider moves don't change a ball in
            // flight.
            mainPanel.setVelocity();

            // isShot switches MainPanel.update from rotating the platform to moving the ball.
            mainPanel.isShot = true;
            mainPanel.rotship.isShot = true;
            mainPanel.statship.isShot = true;
            mainPanel.repaint();
        } else if (label.equals(BLANK)) {
        }
    }

    // Handle the speed slider
    public void speedChanged(ChangeEvent ev) {
        // English locale and no fraction digits give a plain integer in the title.
        NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        int ispeed = speedSlider.getValue();
        speedBorder.setTitle(" Speed:  " + nf.format(ispeed) + " m/s ");
        // Only stored for the next throw; it reaches the ball when setVelocity runs.
        mainPanel.shootSpeed = ispeed;
        mainPanel.statship.setArrow(mainPanel.shootSpeed, -mainPanel.shootDirection - Math.PI / 2.0);
        mainPanel.rotship.setArrow(mainPanel.shootSpeed, -mainPanel.shootDirection - Math.PI / 2.0);
        speedSlider.repaint();
    }

    // Handle the direction slider
    public void directionChanged(ChangeEvent ev) {
        NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // Same mapping as the constructor: slider value times 10 gives degrees.
        int idirection = directionSlider.getValue() * 10;
        directionBorder.setTitle(" Direction:  " + nf.format(idirection) + " degrees ");
        mainPanel.shootDirection = Math.PI * idirection / 180.0;
        mainPanel.statship.setArrow(mainPanel.shootSpeed, -mainPanel.shootDirection - Math.PI / 2.0);
        mainPanel.rotship.setArrow(mainPanel.shootSpeed, -mainPanel.shootDirection - Math.PI / 2.0);
        directionSlider.repaint();
    }

    // Trace and loss choices
    @Override
    public void itemStateChanged(ItemEvent ev) {

        // Both indexes are read on any change, so either event reapplies both settings.
        int traceItem = trace.getSelectedIndex();
        int lossItem = loss.getSelectedIndex();

        switch (traceItem) {
            case 0:
                mainPanel.rotship.showTrace = true;
                mainPanel.statship.showTrace = true;
                // Case 3 below only hides the trace and keeps the last traceLength.
                mainPanel.rotship.traceLength = 9000;
                mainPanel.statship.traceLength = 9000;
                break;
            case 1:
                mainPanel.rotship.showTrace = true;
                mainPanel.statship.showTrace = true;
                mainPanel.rotship.traceLength = 1000;
                mainPanel.statship.traceLength = 1000;
                break;
            case 2:
                mainPanel.rotship.showTrace = true;
                mainPanel.statship.showTrace = true;
                mainPanel.rotship.traceLength = 200;
                mainPanel.statship.traceLength = 200;
                break;
            case 3:
                mainPanel.rotship.showTrace = false;
                mainPanel.statship.showTrace = false;
                break;
        }

        switch(lossItem) {
            case 0:
                // lossFactor scales the radial velocity at a bounce (newX = -lossFactor * v.X()),
                // so 0.98 removes 2% of it; MainPanel also maps it to rolling friction, e.g. 0.84
                // gives 0.002 and 0.0 gives 1.
                mainPanel.lossFactor = 1.0;
                break;
            case 1:
                mainPanel.lossFactor = 0.98;
                break;
            case 2:
                mainPanel.lossFactor = 0.96;
                break;
            case 3:
                mainPanel.lossFactor = 0.92;
                break;
            case 4:
                mainPanel.lossFactor = 0.84;
                break;
            case 5:
                mainPanel.lossFactor = 0.0;
                break;
        }
    }
}
