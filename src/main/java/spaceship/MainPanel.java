package spaceship;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;

// This is an extension of the JPanel class, which is our drawing surface
  class MainPanel extends JPanel {

    Spaceship ss;
    int cx, cy, rad;
    Ship statship;
    Ship rotship;

    public static Color background = new Color(96, 152, 96);
    public static Color darkMagenta = new Color(170, 0, 200);
    public static Color darkGreen = new Color(0, 170, 0);
    public static Color weakGray = new Color(220, 220, 220);
    public static Color veryWeakGray = new Color(240, 240, 245);
    public static Color lightRed = new Color(255, 150, 150);
    public static Color weakRed = new Color(255, 220, 220);
    public static Color lightBlue = new Color(150, 150, 255);
    public static Color weakBlue = new Color(246, 246, 255);
    public static Color lightGreen = new Color(150, 255, 150);
    public static Color weakGreen = new Color(200, 255, 200);
    public static Color earthColor = new Color(100, 150, 220);
    public static Color brown = new Color(150, 100, 50);

    public boolean isRunning = false;
    public boolean isShot = false;
    public double ts = 1.0;
    private double angle = 0.0;
    private double rotangle = 0.0;
    private final double omega = 1.0;
    public Vector initialBulletPosition;
    private Vector bulletPosition;
    private final Vector initialVelocity; // Blue
    private Vector velocity;              // Blue
    public double radBall = 0.15;
    /**
     * Kept in step with the speed slider by Controls.
     */
    public double shootSpeed = 0.0;         // The initial speed, (0, 20) m/s
    public double shootDirection;        // The initial direction, (-pi, +pi)
    public double lossFactor = 1.0;

    public Vector relVelocity;
    private Vector lastPosition;
    public boolean ballIsRolling = false;
    private double bulletAngVel;         // d(angle)/dt
    private double bulletAngle;          // angle of bulletPosition
    public Vector coriolis;
    public Vector centrifugal;
    public Vector fictiForce; 
    
    public static final double spin = 1.0;  // rotation
    double rollingAngle;

    // Constructor
    MainPanel(Spaceship ss) {
        this.ss = ss;
        angle = 0;
        // The rim has radius 10, so the ball starts 8 units below the centre, inside the ship.
        initialBulletPosition = new Vector(0, -8.0);
        bulletPosition = new Vector(initialBulletPosition);
        lastPosition = new Vector(initialBulletPosition);
        coriolis = new Vector();
        centrifugal = new Vector();
        fictiForce = new Vector();
        initialVelocity = new Vector(8.0, 0);  // Blue
        setLayout(new GridLayout(1, 2));
        setBackground(background);
        
        statship = new Ship(this, "Viewed in Ralph's rotating frame");
        add(statship);
        statship.init();
        
        rotship = new Ship(this, "Viewed in Paul's non rotating frame");
        add(rotship);
        rotship.init();

        shootSpeed = 0.0;
        shootDirection = -Math.PI / 2.0;  // = Vertical upwards
        relVelocity = new Vector(); //  Initial relative velocity
        ballIsRolling = false;

        reset();
    }

    // Reset
    public void reset() {
        angle = 0;
        rotangle = 0;
        // 8 + (-8) gives a zero velocity until a throw.
        velocity = initialVelocity.add(new Vector(-8.0, 0));  //  Blue
        bulletPosition = new Vector(initialBulletPosition);
        lastPosition = new Vector(initialBulletPosition);
        relVelocity = new Vector();
        coriolis = new Vector();
        centrifugal = new Vector();
        fictiForce = new Vector();
        isShot = false;
        statship.reset();
        rotship.reset();
        isRunning = true;
        ballIsRolling = false;
        repaint();
    }

    // Set the blue vector for the throw (this plus the initial blue vector)
    // Set in the "throw" button
    public void setVelocity() {
        Vector v = new Vector();
        // Converts the slider direction, 0 meaning up, into the polar angle used by Vector.
        v.setPol(shootSpeed, Math.PI / 2.0 - shootDirection);
        // The throw is added to the rim speed of the start point, 8 = omega x radius, so the ball
        // shares the platform's motion.
        velocity = initialVelocity.add(v);
        relVelocity = new Vector(velocity);
    }

    // This is the time loop
    public void update() {
        double dt = 0.01;

        if (isRunning) {
            if (isShot) {
                Vector deltaPos = new Vector();

                // Propagate ball position after shot
                angle += spin * dt * ts;
                if (angle > 2 * Math.PI) {
                    angle -= 2 * Math.PI;
                }

                // Rolling ball
                if (ballIsRolling) {
                    double friction;
                    // Assess friction from loss factor
                    if (lossFactor < 0.1) {
                        friction = 1;      // 100% loss
                    } else if (lossFactor < 0.9) {
                        friction = 0.002;  // 16% loss
                    } else if (lossFactor < 0.93) {
                        friction = 0.001;  // 8% loss
                    } else if (lossFactor < 0.97) {
                        friction = 0.0007;  // 4% loss
                    } else if (lossFactor < 0.99) {
                        friction = 0.0004; // 2% loss
                    } else {
                        friction = 0.0;    // No loss, no friction
                    }

                    // Ball rolls on the surface
                    double diffAngVel = bulletAngVel - omega;
                    // The ball's angular speed relaxes toward the platform's; within 0.05 it snaps
                    // and then rolls along with the platform.
                    if (Math.abs(diffAngVel) > 0.05) {
                        bulletAngVel -= diffAngVel * friction * ts;
                    } else {
                        bulletAngVel = omega;
                    }
                    rollingAngle += bulletAngVel * dt * ts;
                    bulletPosition = new Vector();
                    bulletPosition.setPol(10 - radBall, rollingAngle);
                    
                } else {  // Ball is in flight
                    // Update position
                    bulletAngle = bulletPosition.ang();
                    deltaPos.setPol(velocity.mag() * dt * ts, velocity.ang());
                    bulletPosition = bulletPosition.add(deltaPos);
                    // The 100 is 1/dt, so this is angle change per unit time, the starting spin
                    // when the ball begins rolling.
                    bulletAngVel = (bulletPosition.ang() - bulletAngle) * 100 / ts;

                    // Velocity does not change while ball is in flight
                    // Handle surface collision
                    boolean going_out = bulletPosition.add(velocity).mag() > bulletPosition.sub(velocity).mag();
                    if (bulletPosition.mag() > 10 - radBall && going_out) {
                        // Object approaches surface. Compute angle of collision
                        // Rotate velocity vector so that the radial direction is along x
                        Vector v = new Vector(velocity);
                        v.rotate(-bulletPosition.ang());
                        // Only the radial part is reversed and scaled; the tangential part is
                        // kept.
                        double newX = -lossFactor * v.X();
                        velocity = new Vector(newX, v.Y());

                        velocity.rotate(bulletPosition.ang());
                    }

                    // Handle dropping down on surface
                    Vector v = new Vector();
                    v.setPol(10, velocity.ang());
                    // Rolling starts when the ball is at the rim and its velocity is nearly at
                    // right angles to the radius.
                    if (bulletPosition.mag() > 9.99 - radBall && Math.abs(bulletPosition.dot(v)) < 1.0) {
                        rollingAngle = bulletPosition.ang();
                        ballIsRolling = true;
                    }
                }

                // Non rotating frame
                Vector v = new Vector(bulletPosition);
                v.rotate(rotangle);
                rotship.setBulletPosition(v);

                // Rotating frame
                v = new Vector(bulletPosition);
                v.rotate(-angle);
                statship.setBulletPosition(v);

                // Relative velocity in the rotating frame
                // Velocity in the rotating frame is the position change per tick times 1/(dt*ts).
                relVelocity = v.sub(lastPosition).mult(100.0 / ts);
                lastPosition = new Vector(v);

                // Fictitious forces
                centrifugal = v.mult(omega * omega);
                // 2*omega times relative velocity, turned a quarter turn, gives the Coriolis
                // direction for this rotation sense.
                coriolis = relVelocity.mult(2 * omega);
                coriolis.rotate(-Math.PI / 2.0);
                fictiForce = centrifugal.add(coriolis);

                // Misc
                rotship.setAngle(angle + rotangle);
                statship.setStarAngle(-rotangle - angle);

                // Update drawing
                statship.update();
                rotship.update();

            } else {  // No shot and isRunning==true
                // Before the throw only the view of the platform turns; the ball stays at rest in
                // the ship frame.
                rotangle += spin * dt * ts;   // Rotate platform
                if (rotangle > 2 * Math.PI) {
                    rotangle -= 2 * Math.PI;
                }
                Vector v = new Vector(bulletPosition);
                v.rotate(rotangle);
                rotship.setBulletPosition(v);

                rotship.setAngle(rotangle);
                statship.setStarAngle(-rotangle);
            }
        }

        repaint();
    }
}
