package spaceship;

// A 2-D vector; positive angles turn counter-clockwise from the x axis
public class Vector {

    private double x, y;

    public Vector() {
        this(0.0, 0.0);
    }

    public Vector(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Vector(Vector v) {
        // Copies the components, so later changes to v leave this vector alone.
        this(v.x, v.y);
    }

    public double X() {
        return x;
    }

    public double Y() {
        return y;
    }

    // add, sub and mult return a new vector and leave this one as it was
    public Vector add(Vector v) {
        return new Vector(x + v.x, y + v.y);
    }

    public Vector sub(Vector v) {
        return new Vector(x - v.x, y - v.y);
    }

    public Vector mult(double f) {
        return new Vector(x * f, y * f);
    }

    public double dot(Vector v) {
        return x * v.x + y * v.y;
    }

    public double mag() {
        // hypot avoids the overflow or underflow that squaring x and y directly could cause.
        return Math.hypot(x, y);
    }

    // The polar angle, -PI to PI
    public double ang() {
        return Math.atan2(y, x);
    }

    // Set this vector from its length and polar angle
    public void setPol(double r, double angle) {
        x = r * Math.cos(angle);
        y = r * Math.sin(angle);
    }

    // Turn this vector counter-clockwise by angle
    public void rotate(double angle) {
        double c = Math.cos(angle), s = Math.sin(angle);
        // The new x waits in nx until y is set, because y must be computed from the old x.
        double nx = x * c - y * s;
        y = x * s + y * c;
        x = nx;
    }
}
