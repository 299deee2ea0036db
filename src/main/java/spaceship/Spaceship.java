/*
 * Opens the main window sized to the screen and places MainPanel in the center and Controls along
 * the top. It then drives the simulation with a java.util.Timer that calls MainPanel.update every
 * 10 ms, starting after 100 ms. MainPanel is created before Controls because the Controls
 * constructor reads its ships.
 */
package spaceship;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class Spaceship extends JFrame {

    Controls controls;
    MainPanel mainPanel;
    Timer timer;
    Animator animator;

// The main form, which holds all
    public Spaceship() {
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Window is 80% of screen width and 90% of height, e.g. 1920x1080 gives 1536x972.
        setSize(new Dimension(dim.width * 80 / 100, dim.height * 90 / 100));
        setMinimumSize(new Dimension(dim.width * 50 / 100, dim.height * 50 / 100));
        setLocation((dim.width / 10), dim.height / 20);
        setTitle("  Rotating spaceship simulation");
        setLayout(new BorderLayout());

        mainPanel = new MainPanel(this);
        add("Center", mainPanel);
        add("North", controls = new Controls(mainPanel));

        animator = new Animator();
        timer = new Timer();
        // The 10 ms period matches dt = 0.01 in MainPanel.update, so with ts = 1 simulated time
        // keeps roughly to wall-clock time.
        timer.scheduleAtFixedRate(animator, 100, 10);
    }

    // Application main
    public static void main(String[] args) {
        EventQueue.invokeLater(() -> {
            Spaceship frame = new Spaceship();
            BufferedImage image = null;
            try {
                // Icon is looked up beside the class; on IOException the image stays null and is
                // passed as is.
                image = ImageIO.read(frame.getClass().getResource("favicon.png"));
            } catch (IOException e) {
            }
            frame.setIconImage(image);
            frame.setVisible(true);
        });
    }

    // Handle the timer
    class Animator extends TimerTask {

        @Override
        public void run() {
            // Called on the timer's own thread, not the Swing event thread.
            mainPanel.update();
        }
    }
}
