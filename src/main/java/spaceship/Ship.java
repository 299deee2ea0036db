/*
 * Draws one view of a rotating spaceship floor as a Swing panel: a masked starfield, a
 * brown-rimmed disk with a polar grid, an astronaut, the ball, its trace, the throwing arrow and,
 * optionally, the fictitious-acceleration arrows with a read-out window. All geometry is given in
 * world units with the disk centre at the origin and y pointing up, and Xp, Yp and Lp turn it into
 * pixels using cx, cy and rad, which paint recomputes from the panel size on every repaint. The
 * owner calls reset or init, then setArrow and setAngle, then shoot, and then feeds
 * setBulletPosition, setAngle and setStarAngle each step before repainting. paint reads isRunning,
 * ballIsRolling, radBall and the three acceleration vectors from the MainPanel, and it extends the
 * trace itself when the simulation is running.
 */
package spaceship;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JPanel;

	/**
	 * Every world-to-pixel helper reads cx, cy and rad, and only paint assigns them, so the
	 * helpers give meaningful pixels only once paint has run; before that all three are zero and
	 * every point maps to pixel (0,0) with zero size.
	 */
	public class Ship extends JPanel {

		// rendering
		private int cx, cy, rad;									// for projection
		/**
		 * Pixel margin that paint subtracts from rad, so the disk does not touch the panel edge.
		 */
		private final int m = 10;
		/**
		 * Source of the start position, the ball radius, the running and rolling flags and the
		 * centrifugal, Coriolis and resultant vectors read during paint.
		 */
		public MainPanel main;
		
		// ball throwing
		private double angle = 0.0;							// between north and the ball arrow
		private double starangle = 0.0;								// rotation angle of the starfield
		/**
		 * Position restored by reset; built once in the constructor from the MainPanel's start
		 * position.
		 */
		private final Vector initialBulletPosition;
		private Vector bulletPosition;								
		/**
		 * The trace buffer holds at most maxTrace points; when it fills, the oldest stepTrace
		 * points are dropped in one block rather than one per frame.
		 */
		private final int  maxTrace = 10000, stepTrace = 500;
		
		/**
		 * Number of most recent trace points drawTrace connects; values larger than the stored
		 * count just draw everything stored.
		 */
		public int traceLength = 9000;  	// points for ball trace
		/**
		 * Count of valid entries in prevPos, which is also the index where updateTrace writes
		 * next; init, reset and shoot all restart it at zero.
		 */
		private int traceNumber = 0;
		public boolean showTrace = true;                   // show trace of ball or not
		/**
		 * Ball positions in time order, oldest at index 0; each entry is the Vector object current
		 * at that paint.
		 */
		public Vector prevPos [];
		/**
		 * Chooses between the throwing phase (arrow, raised arm, speed window) and the flight
		 * phase (trace, lowered arm, forces) in paint.
		 */
		public boolean isShot = false;
		/**
		 * Enables the force window and arrows, which paint shows only while shot and not rolling.
		 */
		public boolean showFictitious = false;
		private final String title;
		private Vector arrow;                                    // ball throwing arrow(force)

		/**
		 * The same colours label the rows of the force window and the matching arrows, so readings
		 * and arrows can be paired by colour.
		 */
		private final Color centriColor = MainPanel.darkMagenta,             // centrifugal color          
		                    corioliColor = MainPanel.darkGreen,					 // coriolis color   
		                        resultColor = Color.blue; 						 // resulting color   
	
		/**
		 * Inner (non-static) helpers: both draw through this panel's Xp and Yp, and the starfield
		 * reads starangle.
		 */
		Starfield starfield;
		Astronaut astronaut;
		
		/**
		 * Starts with the ball at the MainPanel's start position, an empty trace and an arrow of
		 * magnitude 2, which the speed window would show as 20.
		 */
		public Ship (MainPanel main, String title) {
			super ();
			this.main = main;
			this.title = title;
			setLayout(new BorderLayout());
			initialBulletPosition = new Vector (main.initialBulletPosition);
			bulletPosition = new Vector (initialBulletPosition);
			prevPos = new Vector [maxTrace];
			arrow = new Vector (0.0, 2.);
			traceNumber = 0;
			starfield = new Starfield();
			astronaut = new Astronaut (Color.gray);
		}
		
		/**
		 * Clears the angle, trace and shot state and repaints, but keeps the current ball
		 * position, unlike reset.
		 */
		public void init () {
			angle = 0.0;                 		// value refreshed
			traceNumber = 0;                       
			isShot = false;
			repaint();
		}
		
		/**
		 * Puts the ball back at its start position as well as clearing angle, trace and shot
		 * state; it does not repaint, so the caller must.
		 */
		public void reset () {
			angle = 0.0;								// value refreshed
			setBulletPosition(new Vector (initialBulletPosition));
			traceNumber = 0;						// refreshed		
			isShot = false;                 		// not yet shot
		}
		
		/**
		 * Switches paint to the flight phase; the trace restarts so no points from an earlier
		 * throw are drawn.
		 */
		public void shoot () {
			traceNumber = 0;						         
			isShot = true;             				// the ball is now shot
		}
		
		/**
		 * Appends the current ball position. When the buffer is full (traceNumber reaches 9999)
		 * entries 500 to 9998 slide down to 0 to 9498, traceNumber drops to 9499, and the new
		 * point is stored there, leaving 9500 entries.
		 */
		public void updateTrace () {
			if (traceNumber >= maxTrace - 1) {
				for (int i=0; i<maxTrace - stepTrace - 1; i++)
					prevPos [i] = prevPos [i + stepTrace];
				traceNumber -= stepTrace;
			}
			// Stores the reference itself; setBulletPosition always installs a new Vector, so
			// later positions never alter stored ones, but paints with no position change store
			// the same object twice.
			prevPos [traceNumber ++] = bulletPosition;
		}
		
		public void setAngle (double angle) {
			this.angle = angle;
		}
		
		public void setStarAngle (double angle) {
			this.starangle = angle;
		}
		
		/**
		 * Builds a new Vector from pos, so the caller's object and earlier trace entries stay
		 * separate from the ball's current position.
		 */
		public void setBulletPosition (Vector pos) {
			bulletPosition = new Vector (pos);
		}
		
	    /**
	     * The arrow is stored at one tenth of the speed; drawArrow and the speed window multiply
	     * mag() by 10 to show the speed again, e.g. speed 25 gives magnitude 2.5 and the label 25.
	     */
	    public void setArrow (double speed, double direction) {      
	    	arrow = new Vector () ;
	    	arrow.setPol (speed/10., direction) ;
	    }				
	    
	    public void update () {
	    	
	    }
		
	// coordinate in projection
		public int Xp (double x) {
			// World units are scaled so 10.7 units span rad pixels, leaving room outside the rim
			// of radius 10.3; with rad 283 and cx 400, x = 10.7 gives pixel 683.
			return (int) (Math.round(x * rad/10.7))+cx;
		}
		public int Yp (double y) {
			// Screen y grows downwards, so world y is subtracted from the centre to keep world +y
			// pointing up.
			return cy - (int) (Math.round(y * rad/10.7));
		}
		/**
		 * Lengths are scaled like coordinates but without an offset, for widths, radii and font
		 * sizes.
		 */
		public int Lp (double l) {
			return (int) (Math.round(l * rad/10.7));
		}
		
	// draw a line
		public void drawLine (Graphics g, Color c, double x1, double y1, double x2, double y2) {
			g.setColor (c);
			g.drawLine(Xp(x1), Yp(y1), Xp(x2), Yp(y2));
		}
		
	// fill a rectangle
		public void fillRectangle (Graphics g, Color c, double x, double y, double length, double width) {
			g.setColor(c);
			// Because y points up, (x, y) is the rectangle's top-left corner and length runs right
			// and width runs down in world units.
			g.fillRect(Xp (x), Yp (y), Lp (length), Lp (width));
		}
		
	// draw a rectangle
		public void drawRectangle (Graphics g, Color c, double x, double y, double length, double width) {
			g.setColor(c);
			g.drawRect(Xp (x), Yp (y), Lp (length), Lp (width));
		}
		
	// draw a filled circle
		public void fillCircle (Graphics g, Color c, double x, double y, double r) {
			g.setColor (c);
			// The oval's bounding box starts at the top-left world point (x-r, y+r), which Yp puts
			// above the centre on screen.
			g.fillOval(Xp (x-r), Yp (y+r),	Lp (2.0*r), Lp (2.0*r));
		}
		
	// draw a circle
		public void drawCircle (Graphics g, Color c, double x, double y, double r) {
			g.setColor (c);
			g.drawOval(Xp (x-r), Yp (y+r), Lp (2.0 * r), Lp (2.0 * r));
		}

	// fill a polygon
		public void fill_Polygon (Graphics g, Color c, double[] x, double[] y, int n) {
			int[] ix = new int [n];
			int[] iy = new int [n];
			for (int i = 0; i < n; i ++){
				ix [i] = Xp (x [i]);
				iy [i] = Yp (y [i]);
			}
			g.setColor (c);
			g.fillPolygon (ix, iy, n);
		}
		
	// draw polygon
		public void drawPolygon (Graphics g, Color c, double[] x, double[] y, int n) {
			int[] ix = new int [n];
			int[] iy = new int [n];
			for (int i = 0; i < n; i ++){
				ix [i] = Xp (x [i]);
				iy [i] = Yp (y [i]);
			}
			g.setColor (c);
			g.drawPolygon (ix, iy, n);
		}
		
	// draw polyline
		public void drawPolyLine (Graphics g, Color c, double[] x, double[] y, int n) {
			int[] ix = new int [n];
			int[] iy = new int [n];
			for (int i = 0; i < n; i ++){
				ix [i] = Xp (x [i]);
				iy [i] = Yp (y [i]);
			}
			g.setColor (c);
			// Unlike the polygon helpers, the polyline is left open, which the ball trace needs.
			g.drawPolyline (ix, iy, n);
		}
		
	// fill polygon
		public void fillPolygon (Graphics g, Color c, double[] x, double[] y, int n) {
			int[] ix = new int [n];
			int[] iy = new int [n];
			for (int i = 0; i < n; i ++){
				ix [i] = Xp (x [i]);
				iy [i] = Yp (y [i]);
			}
			g.setColor (c);
			g.fillPolygon (ix, iy, n);
		}
		
	// draw text
		public void drawText (Graphics g, Color c, String s, double x, double y, double fontsize) {
			// The font size is given in tenths of a world unit and scaled like other lengths; with
			// rad 283, fontsize 5 gives 0.5*283/10.7, rounded to 13 px.
			g.setFont (new Font ("SansSerif", Font.BOLD, Lp (fontsize/10.0)));
			g.setColor (c);
			// Shifts the text slightly left and down from (x, y) so a short label sits roughly
			// centred on that point.
			g.drawString (s,Xp (x) - Lp (0.25), Yp (y) + Lp (0.15));
		}
		
	// draw title
		public void drawTitle (Graphics g, Color c) {
			// The title sits at the left near the top edge of the projected area, where y = 10.7
			// maps exactly to rad pixels above the centre.
			drawText (g, c, title, -6.0, 10.7, 7.0 ) ;
		}
	
	// draw force arrow and number
		private void drawForceArrow (Graphics g, Color c, double width, Vector force, boolean shownumber) {
			NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
			nf.setMaximumFractionDigits(1);
			nf.setMinimumFractionDigits(1);
			// Arrow length is 0.05 world units per unit of force magnitude, e.g. a magnitude of 20
			// gives an arrow 1.0 unit long.
			double length = force.mag() * 0.05 ;
			Vector[] v = new Vector [5];
			// Five-point arrow pointing along +y from the origin: shaft corners at ±width, head
			// shoulders 1.5 widths below the tip at (0, length).
			v [0] = new Vector (-width, 0.);
			v [1] = new Vector (-width, length - width * 1.5);
			v [2] = new Vector (0.0, length);
			v [3] = new Vector (width, length - width * 1.5);
			v [4] = new Vector (width, 0.);
			double[] x = new double [5];
			double[] y = new double [5];
			for (int i = 0; i < 5; i ++) {
				// force.ang() - PI/2 turns the +y template onto the force direction. drawArrow uses +
				// PI/2 instead, because its arrow vector has a different orientation.
				v [i].rotate(force.ang() - Math.PI/2.);
				x [i] = v [i].add(bulletPosition).X();
				y [i] = v [i].add(bulletPosition).Y();
			}
			// Arrows shorter than 0.01 units are skipped, as their head would overlap itself.
			if (length > 0.01) {
				fill_Polygon (g, c, x, y, 5);
			}
			Vector vt = new Vector ();
			// The label is placed 0.3 units beyond the arrow tip, along the tip's direction after
			// rotation.
			vt.setPol(0.3, v[2].ang());
			Vector vtt = v[2].add(vt).add(bulletPosition);
			if (shownumber) {
				// For a zero vector no arrow is drawn, so a "0" is written next to the ball
				// instead.
				if (force.mag() == 0.0) {
					drawText (g, c, "0", bulletPosition.X() + 0.1, bulletPosition.Y() + 0.4, 4);
				}
				else {
					// Beyond 10.1 units from the centre the label lies over the rim or dark
					// background, so light blue is used instead of the arrow colour.
					if (vtt.mag() > 10.1) {
						// Arrows shorter than 1 unit get a leading space, which moves the number a
						// little away from the short arrow's tip.
						if (length < 1)
							drawText (g, MainPanel.lightBlue, " " + nf.format(force.mag()), vtt.X(), vtt.Y(), 4);
						else
							drawText (g, MainPanel.lightBlue, nf.format(force.mag()), vtt.X(), vtt.Y(), 4);
					}
					else {              
						if (length < 1)										
							drawText (g, c, " " + nf.format(force.mag()), vtt.X(), vtt.Y(), 4);
						else
							drawText (g, c, nf.format(force.mag()), vtt.X(), vtt.Y(), 4);
					}			
				}
			}
		}
		
	// forces display window
		private void drawForceWindow (Graphics g, Color c) {
			NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
			nf.setMaximumFractionDigits(1);
			nf.setMinimumFractionDigits(1);
			// The window is 6 by 2 units with its top-left at (5, 11.1), top right of the disk; d
			// is the border width, m0 the label column, m1 and m2 the number columns and m3 the
			// "2" superscript column.
			double x = 5.0, y = 11.1, h = 2.0, w = 6.0, m0 = 0.5, d = 0.1, m1 = 4.2, m2 = 3.92, m3 = 5.9;
		// exterior of window
			fillRectangle (g, Color.yellow, x, y, w, h);
		// interior of window
			fillRectangle (g, c, x + d, y - d, w - 2.0 * d, h - 2.0 * d);
			drawRectangle (g, Color.black, x + d, y - d, w - 2.0 * d, h - 2.0 * d);
		// centrifugal force
			drawText (g, centriColor, "Centrifugal acc.", x + m0, y - h/3.0 + 0.2, 4.8);
			drawText (g, centriColor, nf.format(main.centrifugal.mag()) + " m/s", x + m1, y - h/3.0 + 0.2, 5);
			// A small "2" raised 0.1 units after "m/s" shows the unit as metres per second
			// squared.
			drawText (g, centriColor, "2", x + m3, y - h/3.0 + 0.3, 3.);
		// Coriolis force
		    drawText (g, corioliColor, "Coriolis acc.", x + m0, y - 2.0*h/3.0 + 0.3, 4.8);
		    // At 9.95 and above the one-decimal number usually prints with two integer digits, so
		    // it starts at the narrower offset m2 to keep its right end near the superscript.
		    if (main.coriolis.mag() < 9.95)
		    	drawText (g, corioliColor, nf.format(main.coriolis.mag()) + " m/s", x + m1, y - 2.0*h/3.0 + 0.3, 5);
		    else
		    	drawText (g, corioliColor, nf.format(main.coriolis.mag()) + " m/s", x + m2, y - 2.0*h/3.0 + 0.3, 5);
			drawText (g, corioliColor, "2", x + m3, y - 2.0*h/3.0 + 0.4, 3.);
		// resultant force
		    drawText (g, resultColor, "Resulting acc.", x + m0, y - h + 0.4, 4.8);
		    if (main.fictiForce.mag() < 9.95)	
		    	drawText (g, resultColor, nf.format(main.fictiForce.mag()) + " m/s", x + m1, y - h + 0.4, 5);
		    else
		    	drawText (g, resultColor, nf.format(main.fictiForce.mag()) + " m/s", x + m2, y - h + 0.4, 5);
		    drawText (g, resultColor, "2", x + m3, y - h + 0.5, 3.);
		}
		
	// speed display window
		private void drawThrowSpeedWindow (Graphics g, Color c) {
			NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
			// Whole numbers only, since the arrow label and this window show the speed rounded to
			// m/s.
			nf.setMaximumFractionDigits(0);
			nf.setMinimumFractionDigits(0);
			double x = 5.4, y = 10.7, h = 1.5, w = 5.5, m0 = 0.5, d = 0.1;
		// exterior of window
			fillRectangle (g, Color.yellow, x, y, w, h);
		// interior of window
			fillRectangle (g, c, x + d, y - d, w - 2.0 * d, h - 2.0 * d);
			drawRectangle (g, Color.black, x + d, y - d, w - 2.0 * d, h - 2.0 * d);
		// text message
			drawText (g, Color.blue, "Initial speed of ball", x + m0, y - h/2 + 0.2, 4.8);
			// Multiplying by 10 undoes the division in setArrow, so the window shows the speed
			// that was set.
			drawText (g, Color.blue, "when thrown: " + nf.format(arrow.mag()*10.0) + " m/s", x + m0, y - h + 0.4, 5);
		}
		
		
	// draw arrow
		private void drawArrow (Graphics g, Color c) {
			NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
			nf.setMaximumFractionDigits(0);
			nf.setMinimumFractionDigits(0);
			double width = 0.07;
			double length = arrow.mag();
			// Short nonzero arrows are stretched to 0.4 units so the head (1.5 widths tall) stays
			// visible; exactly zero is not stretched and falls through to the "0" label.
			if (length > 0.001 && length < 0.4)
				length = 0.4;
			Vector[] v = new Vector [5];
			v [0] = new Vector (-width, 0.0);
			v [1] = new Vector (-width, length - width * 1.5);
			v [2] = new Vector (0.0, length);
			v [3] = new Vector (width, length - width * 1.5);
			v [4] = new Vector (width, 0.0);
			// The arrow is kept relative to the ship, so it is turned by the ship's current angle
			// before its direction is used.
			Vector v1 = new Vector(arrow);
			v1.rotate (angle);
			double[] x = new double [5];
			double[] y = new double [5];
			for (int i = 0; i < 5; i ++) {
				// The +y template is turned by the rotated arrow's angle plus a quarter turn,
				// which lines it up with the direction drawArrow uses.
				v [i].rotate(v1.ang() + Math.PI/2.);
				x [i] = v [i].add(bulletPosition).X();
				y [i] = v [i].add(bulletPosition).Y();
			}
			if (length > 0.01) {
				fill_Polygon (g, c, x, y, 5);
			}
			Vector vt = new Vector ();
			vt.setPol(0.3, v[2].ang());
			Vector vtt = v[2].add(vt).add(bulletPosition);
			if (arrow.mag() == 0.0) {
				drawText (g, c, "0", bulletPosition.X() + 0.1, bulletPosition.Y() + 0.4, 5);
			}
			else {
				// The label uses the real magnitude, not the stretched length, so it always shows
				// the set speed.
				if (length < 1)											
					drawText (g, c, " " + nf.format(arrow.mag()*10.0), vtt.X(), vtt.Y(), 5);
				else
					drawText (g, c, nf.format(arrow.mag()*10.0), vtt.X(), vtt.Y(), 5);
			}
		}
		
	// draw ball trace
		private void drawTrace (Graphics g, Color c) {
			int max;
			// Draws at most traceLength points; with traceNumber 9500 and traceLength 9000,
			// indices 9499 down to 500 are used.
			if (traceNumber > traceLength)
				max = traceLength;
			else
				max = traceNumber;
			// Fewer than six stored points are not drawn, so a trace only appears once the ball
			// has moved a few frames.
			if (traceNumber > 5) {
				double[] x = new double [max];
				double[] y = new double [max];
				for (int i = 0; i < max; i ++) {
					// Points are taken newest first, so capping by max drops the oldest end of the
					// trace.
					x [i] = prevPos [traceNumber - 1 - i].X();
					y [i] = prevPos [traceNumber - 1 - i].Y();
				}
				drawPolyLine (g, c, x, y, max) ;
			}
		}
		
	// draw the ball
		private void drawBullet (Graphics g, Color c, Vector pos) {
			// Filled disk of the MainPanel's ball radius, then a black outline on top so the ball
			// stands out on any background.
			fillCircle (g, c, pos.X(), pos.Y(),  main.radBall);
			drawCircle (g, Color.black, pos.X(), pos.Y(), main.radBall);
		}
		
	// draw grid
		private void drawGrid (Graphics g, Color c, double angle) {
			// The first spoke points from the centre straight down before the ship angle is
			// applied, so the grid turns with the ship.
			Vector vect = new Vector (0.0, -10.0);
			vect.rotate (angle);
			drawLine (g, c, 0.0, 0.0, vect.X(), vect.Y());
			// Eleven further 30° turns complete twelve spokes around the full circle.
			for (int i = 1; i < 12; i ++) {
				vect.rotate (Math.PI/6.);
				drawLine(g, c, 0.0, 0.0, vect.X(), vect.Y());
			}
			// Rings at radii 1 to 9 world units, inside the floor disk of radius 10.
			for (int i = 1; i < 10; i ++) {
				drawCircle(g, c, 0.0, 0.0, i);
			}
		}
	
	// ************inner classes******************************
		// a single star of the starfield
		class Star {
			/**
			 * Colour, pixel diameter (not scaled with the panel) and world position of one star.
			 */
			public Color c;
			public int size;
			public Vector pos;
			
			public Star (Color c, int size, Vector pos) {
				this.c = c; this.size = size; this.pos = pos;
			}
		}		

		
		class Starfield {
			/**
			 * Fixed layout of 200 stars, all filled by the constructor; drawStars relies on every
			 * slot being set.
			 */
			Star[] stars = new Star [200];
			
			public Starfield () {
				stars [0] = new Star (Color.yellow, 4, new Vector (-8.1, -7.3));
				stars [1] = new Star (MainPanel.lightBlue, 3, new Vector (-16.8, 1.9));
				stars [2] = new Star (Color.white, 2, new Vector (13.5, 8.0));
				stars [3] = new Star (MainPanel.lightBlue, 5, new Vector (-5.8, 10.7));
				stars [4] = new Star (Color.white, 3, new Vector (11.0, -2.5));
				stars [5] = new Star (Color.white, 4, new Vector (2.9, -12.8));
				stars [6] = new Star (Color.white, 2, new Vector (-3.7, -11.7));
				stars [7] = new Star (Color.white, 5, new Vector (13.2, -0.9));
				stars [8] = new Star (Color.white, 3, new Vector (15.9, -2.0));
				stars [9] = new Star (Color.yellow, 3, new Vector (-9.9, 5.1));
				stars [10] = new Star (Color.orange, 2, new Vector (-11.3, 10.5));
				stars [11] = new Star (Color.yellow, 5, new Vector (15.2, -3.2));
				stars [12] = new Star (Color.white, 2, new Vector (-2.3, 15.3));
				stars [13] = new Star (Color.yellow, 2, new Vector (-15.8, 6.0));
				stars [14] = new Star (Color.white, 2, new Vector (-1.6, 12.4));
				stars [15] = new Star (Color.white, 3, new Vector (15.9, -1.0));
				stars [16] = new Star (Color.orange, 2, new Vector (-13.6, 9.4));
				stars [17] = new Star (Color.yellow, 2, new Vector (6.0, -13.4));
				stars [18] = new Star (Color.yellow, 3, new Vector (-8.7, 11.7));
				stars [19] = new Star (MainPanel.lightBlue, 4, new Vector (-4.6, 16.2));
				stars [20] = new Star (Color.white, 5, new Vector (2.1, -13.6));
				stars [21] = new Star (Color.yellow, 4, new Vector (10.5, -11.1));
				stars [22] = new Star (Color.yellow, 2, new Vector (12.8, 6.6));
				stars [23] = new Star (Color.white, 3, new Vector (-0.1, -14.3));
				stars [24] = new Star (Color.white, 2, new Vector (-9.8, -7.1));
				stars [25] = new Star (Color.yellow, 2, new Vector (-2.1, 12.5));
				stars [26] = new Star (Color.orange, 2, new Vector (-8.7, -13.7));
				stars [27] = new Star (Color.orange, 3, new Vector (3.3, 10.2));
				stars [28] = new Star (Color.white, 3, new Vector (12.5, 5.0));
				stars [29] = new Star (Color.yellow, 2, new Vector (4.4, -10.9));
				stars [30] = new Star (Color.white, 2, new Vector (-9.1, 6.5));
				stars [31] = new Star (Color.white, 2, new Vector (-7.7, -12.5));
				stars [32] = new Star (Color.white, 2, new Vector (9.0, -11.9));
				stars [33] = new Star (Color.white, 4, new Vector (-6.2, 12.6));
				stars [34] = new Star (MainPanel.lightBlue, 4, new Vector (3.1, -10.7));
				stars [35] = new Star (Color.white, 2, new Vector (-12.2, -1.9));
				stars [36] = new Star (Color.white, 3, new Vector (14.2, -0.0));
				stars [37] = new Star (Color.yellow, 3, new Vector (10.2, -4.4));
				stars [38] = new Star (Color.white, 3, new Vector (1.6, -12.3));
				stars [39] = new Star (Color.white, 5, new Vector (9.6, -11.3));
				stars [40] = new Star (Color.white, 3, new Vector (-7.1, 9.8));
				stars [41] = new Star (Color.white, 2, new Vector (-7.8, -12.9));
				stars [42] = new Star (Color.white, 2, new Vector (-14.9, -2.2));
				stars [43] = new Star (Color.orange, 2, new Vector (-2.4, 11.4));
				stars [44] = new Star (Color.white, 2, new Vector (7.0, -14.8));
				stars [45] = new Star (Color.orange, 4, new Vector (7.8, -13.4));
				stars [46] = new Star (Color.orange, 2, new Vector (-6.7, -11.0));
				stars [47] = new Star (MainPanel.lightBlue, 3, new Vector (10.7, -8.9));
				stars [48] = new Star (Color.white, 2, new Vector (-1.8, -16.9));
				stars [49] = new Star (Color.yellow, 3, new Vector (4.0, -12.3));
				stars [50] = new Star (Color.yellow, 2, new Vector (-6.9, -12.0));
				stars [51] = new Star (Color.white, 3, new Vector (-14.3, -4.7));
				stars [52] = new Star (Color.white, 4, new Vector (-13.8, -1.3));
				stars [53] = new Star (MainPanel.lightBlue, 2, new Vector (-4.7, 15.0));
				stars [54] = new Star (Color.yellow, 2, new Vector (13.0, 2.8));
				stars [55] = new Star (Color.white, 4, new Vector (-3.4, 14.7));
				stars [56] = new Star (Color.yellow, 3, new Vector (-9.4, -13.3));
				stars [57] = new Star (Color.orange, 2, new Vector (-7.9, 9.3));
				stars [58] = new Star (Color.yellow, 2, new Vector (0.1, 16.2));
				stars [59] = new Star (Color.white, 3, new Vector (3.0, 12.7));
				stars [60] = new Star (Color.white, 2, new Vector (10.7, -9.9));
				stars [61] = new Star (Color.orange, 3, new Vector (4.6, 10.3));
				stars [62] = new Star (Color.yellow, 5, new Vector (-6.3, 9.2));
				stars [63] = new Star (Color.white, 4, new Vector (9.7, -6.3));
				stars [64] = new Star (Color.orange, 3, new Vector (-10.5, -5.1));
				stars [65] = new Star (Color.white, 3, new Vector (7.9, -8.5));
				stars [66] = new Star (Color.yellow, 5, new Vector (-10.8, 3.8));
				stars [67] = new Star (Color.white, 5, new Vector (-14.5, 1.4));
				stars [68] = new Star (Color.yellow, 3, new Vector (-3.5, 14.7));
				stars [69] = new Star (Color.white, 5, new Vector (6.6, -11.7));
				stars [70] = new Star (MainPanel.lightBlue, 3, new Vector (-11.2, 3.5));
				stars [71] = new Star (MainPanel.lightBlue, 2, new Vector (9.4, 11.6));
				stars [72] = new Star (Color.white, 2, new Vector (-7.3, -12.4));
				stars [73] = new Star (Color.white, 3, new Vector (0.4, -16.9));
				stars [74] = new Star (Color.yellow, 4, new Vector (15.7, 6.0));
				stars [75] = new Star (Color.white, 2, new Vector (-13.1, 7.2));
				stars [76] = new Star (Color.yellow, 2, new Vector (-14.8, -0.8));
				stars [77] = new Star (Color.white, 3, new Vector (-5.6, -10.8));
				stars [78] = new Star (Color.white, 5, new Vector (4.9, -12.2));
				stars [79] = new Star (Color.orange, 3, new Vector (-0.7, 15.6));
				stars [80] = new Star (Color.white, 2, new Vector (-9.3, 11.8));
				stars [81] = new Star (MainPanel.lightBlue, 2, new Vector (-9.5, 11.5));
				stars [82] = new Star (Color.yellow, 3, new Vector (13.3, 0.8));
				stars [83] = new Star (Color.yellow, 4, new Vector (9.7, 4.2));
				stars [84] = new Star (Color.yellow, 2, new Vector (-4.4, 13.0));
				stars [85] = new Star (Color.white, 4, new Vector (-9.4, -14.1));
				stars [86] = new Star (Color.yellow, 2, new Vector (-16.5, 2.9));
				stars [87] = new Star (Color.white, 2, new Vector (-5.0, -14.3));
				stars [88] = new Star (Color.white, 5, new Vector (-0.3, -14.3));
				stars [89] = new Star (Color.white, 3, new Vector (1.5, 12.5));
				stars [90] = new Star (Color.white, 3, new Vector (-8.2, 12.2));
				stars [91] = new Star (Color.white, 4, new Vector (3.5, -14.6));
				stars [92] = new Star (Color.white, 5, new Vector (13.4, 3.2));
				stars [93] = new Star (Color.orange, 2, new Vector (14.3, -5.9));
				stars [94] = new Star (Color.yellow, 4, new Vector (13.8, 9.5));
				stars [95] = new Star (Color.white, 4, new Vector (11.4, 5.2));
				stars [96] = new Star (Color.yellow, 2, new Vector (12.6, -7.7));
				stars [97] = new Star (MainPanel.lightBlue, 5, new Vector (-13.9, 1.0));
				stars [98] = new Star (Color.white, 2, new Vector (5.5, -15.0));
				stars [99] = new Star (Color.white, 2, new Vector (-1.3, -15.5));
				stars [100] = new Star (Color.white, 2, new Vector (-4.7, -14.3));
				stars [101] = new Star (Color.white, 2, new Vector (-14.8, -0.5));
				stars [102] = new Star (Color.orange, 3, new Vector (7.1, -8.4));
				stars [103] = new Star (Color.orange, 2, new Vector (9.8, -5.4));
				stars [104] = new Star (Color.white, 3, new Vector (9.9, 7.3));
				stars [105] = new Star (Color.white, 3, new Vector (-5.3, 11.0));
				stars [106] = new Star (Color.orange, 2, new Vector (-14.3, 1.2));
				stars [107] = new Star (Color.white, 3, new Vector (-6.3, -9.1));
				stars [108] = new Star (Color.yellow, 2, new Vector (-8.1, 11.1));
				stars [109] = new Star (Color.white, 2, new Vector (6.0, 14.9));
				stars [110] = new Star (Color.yellow, 4, new Vector (-11.2, -3.5));
				stars [111] = new Star (Color.yellow, 3, new Vector (7.8, 7.2));
				stars [112] = new Star (Color.yellow, 2, new Vector (16.8, 2.3));
				stars [113] = new Star (Color.orange, 2, new Vector (7.6, -14.0));
				stars [114] = new Star (MainPanel.lightBlue, 4, new Vector (-11.9, 9.7));
				stars [115] = new Star (Color.white, 2, new Vector (4.7, 14.4));
				stars [116] = new Star (Color.white, 5, new Vector (6.5, -14.6));
				stars [117] = new Star (MainPanel.lightBlue, 2, new Vector (-5.1, -14.4));
				stars [118] = new Star (Color.white, 2, new Vector (-9.8, 8.8));
				stars [119] = new Star (Color.yellow, 4, new Vector (11.7, 1.8));
				stars [120] = new Star (Color.yellow, 5, new Vector (-10.8, 8.4));
				stars [121] = new Star (Color.white, 2, new Vector (-0.0, -12.2));
				stars [122] = new Star (Color.white, 2, new Vector (3.2, 12.0));
				stars [123] = new Star (Color.yellow, 4, new Vector (-16.5, 1.9));
				stars [124] = new Star (Color.white, 3, new Vector (-5.0, 9.3));
				stars [125] = new Star (Color.white, 2, new Vector (13.7, 8.5));
				stars [126] = new Star (Color.white, 3, new Vector (1.3, 16.2));
				stars [127] = new Star (Color.white, 4, new Vector (16.7, -0.5));
				stars [128] = new Star (MainPanel.lightBlue, 4, new Vector (10.8, 5.5));
				stars [129] = new Star (Color.yellow, 5, new Vector (9.1, -10.1));
				stars [130] = new Star (Color.orange, 2, new Vector (-1.2, -16.7));
				stars [131] = new Star (Color.yellow, 3, new Vector (10.9, 0.8));
				stars [132] = new Star (Color.orange, 4, new Vector (-10.2, 8.8));
				stars [133] = new Star (Color.orange, 4, new Vector (4.0, 12.1));
				stars [134] = new Star (MainPanel.lightBlue, 2, new Vector (-1.4, 13.6));
				stars [135] = new Star (Color.white, 2, new Vector (12.1, 6.5));
				stars [136] = new Star (Color.white, 3, new Vector (-15.1, 1.9));
				stars [137] = new Star (Color.white, 2, new Vector (-4.8, 10.9));
				stars [138] = new Star (MainPanel.lightBlue, 5, new Vector (-8.9, -7.7));
				stars [139] = new Star (Color.white, 5, new Vector (-9.6, -12.6));
				stars [140] = new Star (Color.orange, 2, new Vector (3.7, -13.8));
				stars [141] = new Star (Color.yellow, 3, new Vector (14.6, -2.7));
				stars [142] = new Star (Color.white, 2, new Vector (12.6, 10.2));
				stars [143] = new Star (Color.white, 3, new Vector (4.3, 11.8));
				stars [144] = new Star (Color.orange, 2, new Vector (-9.9, 13.6));
				stars [145] = new Star (Color.white, 4, new Vector (16.6, -2.9));
				stars [146] = new Star (Color.white, 4, new Vector (-13.7, 1.7));
				stars [147] = new Star (MainPanel.lightBlue, 2, new Vector (14.1, -4.7));
				stars [148] = new Star (Color.orange, 5, new Vector (-14.4, -7.9));
				stars [149] = new Star (Color.white, 3, new Vector (16.8, 1.7));
				stars [150] = new Star (Color.white, 2, new Vector (-10.3, 7.5));
				stars [151] = new Star (Color.orange, 3, new Vector (-10.1, 8.5));
				stars [152] = new Star (Color.white, 2, new Vector (-13.0, -5.6));
				stars [153] = new Star (Color.white, 2, new Vector (6.6, -11.0));
				stars [154] = new Star (Color.white, 2, new Vector (13.6, 4.5));
				stars [155] = new Star (Color.orange, 4, new Vector (9.7, 10.7));
				stars [156] = new Star (Color.orange, 3, new Vector (-6.9, 11.1));
				stars [157] = new Star (MainPanel.lightBlue, 2, new Vector (9.8, 8.6));
				stars [158] = new Star (Color.white, 5, new Vector (14.9, 5.1));
				stars [159] = new Star (Color.yellow, 2, new Vector (16.8, -0.1));
				stars [160] = new Star (MainPanel.lightBlue, 2, new Vector (3.5, -10.1));
				stars [161] = new Star (MainPanel.lightBlue, 3, new Vector (15.5, 1.8));
				stars [162] = new Star (Color.white, 3, new Vector (-1.6, -12.2));
				stars [163] = new Star (MainPanel.lightBlue, 5, new Vector (-7.3, 7.6));
				stars [164] = new Star (Color.white, 4, new Vector (-6.3, -14.7));
				stars [165] = new Star (Color.orange, 2, new Vector (-6.6, -10.9));
				stars [166] = new Star (Color.white, 5, new Vector (-6.8, 12.1));
				stars [167] = new Star (Color.orange, 3, new Vector (9.8, 12.4));
				stars [168] = new Star (Color.white, 2, new Vector (-16.2, 3.8));
				stars [169] = new Star (Color.white, 2, new Vector (-12.8, 9.2));
				stars [170] = new Star (Color.white, 3, new Vector (8.3, 6.6));
				stars [171] = new Star (Color.yellow, 2, new Vector (10.5, 5.7));
				stars [172] = new Star (Color.yellow, 3, new Vector (13.0, 9.9));
				stars [173] = new Star (Color.yellow, 2, new Vector (-11.2, -6.2));
				stars [174] = new Star (MainPanel.lightBlue, 3, new Vector (0.0, -10.6));
				stars [175] = new Star (Color.yellow, 2, new Vector (6.3, 11.1));
				stars [176] = new Star (Color.orange, 4, new Vector (11.1, 1.6));
				stars [177] = new Star (MainPanel.lightBlue, 5, new Vector (5.2, -9.2));
				stars [178] = new Star (Color.white, 4, new Vector (-7.7, 8.3));
				stars [179] = new Star (MainPanel.lightBlue, 3, new Vector (-12.6, -10.5));
				stars [180] = new Star (Color.orange, 4, new Vector (-8.3, -7.1));
				stars [181] = new Star (Color.yellow, 3, new Vector (-12.3, 1.7));
				stars [182] = new Star (Color.white, 3, new Vector (12.0, -3.8));
				stars [183] = new Star (Color.white, 4, new Vector (-16.6, -2.4));
				stars [184] = new Star (Color.white, 5, new Vector (-8.9, 13.7));
				stars [185] = new Star (Color.orange, 5, new Vector (-9.8, -5.0));
				stars [186] = new Star (Color.orange, 2, new Vector (11.6, 8.4));
				stars [187] = new Star (MainPanel.lightBlue, 4, new Vector (10.6, 8.9));
				stars [188] = new Star (Color.orange, 2, new Vector (8.5, -11.9));
				stars [189] = new Star (Color.white, 2, new Vector (10.1, 6.4));
				stars [190] = new Star (Color.white, 2, new Vector (7.6, 8.7));
				stars [191] = new Star (Color.white, 3, new Vector (-6.8, 12.8));
				stars [192] = new Star (MainPanel.lightBlue, 3, new Vector (12.3, 3.7));
				stars [193] = new Star (Color.yellow, 2, new Vector (3.5, 15.8));
				stars [194] = new Star (Color.white, 4, new Vector (3.7, -14.4));
				stars [195] = new Star (Color.yellow, 5, new Vector (11.1, 9.3));
				stars [196] = new Star (Color.white, 4, new Vector (15.2, -6.2));
				stars [197] = new Star (Color.yellow, 3, new Vector (13.3, -6.9));
				stars [198] = new Star (MainPanel.lightBlue, 2, new Vector (2.8, 14.6));
				stars [199] = new Star (Color.yellow, 4, new Vector (-11.9, 9.2));
			}

	    public void drawStars (Graphics g) {
	    	for (int i = 0; i < 200; i ++) {
	    		Vector v = new Vector(stars[i].pos);
	    		// Each star's stored position is left unchanged; a rotated copy is drawn, so
	    		// starangle is an absolute angle, not an increment.
	    		v.rotate(starangle);
	    		g.setColor(stars[i].c);
	    		// Only the top-left corner goes through the projection; star sizes stay in pixels
	    		// whatever the panel size.
	    		g.fillOval(Xp(v.X()), Yp(v.Y()), stars[i].size, stars[i].size);
	    	}
	    }
	}
	
	// colors and points for an astronaut object,
	class Astronaut {
		/**
		 * Two outlines in world units, both built from a base point near the floor's lower edge:
		 * pointA has 16 vertices and pointB 18, with the head centre at pointA[8] and pointB[10].
		 */
		Color c;
		Vector[] pointA, pointB;
		/**
		 * Every offset is a multiple of unit, so changing it rescales the figure about its base
		 * point.
		 */
		double unit = 0.2;                           // scale
		
		public Astronaut (Color c) {
			this.c = c;
			pointA = new Vector [16];
			// Base point at (0, 0.8 - 10) = (0, -9.2); with unit 0.2 the head centre pointA[8]
			// lands at (0, -8.4).
			pointA[0] = new Vector (0.0, 4.0 * unit - 10.);
			pointA[1] = new Vector (-1.0 * unit, -4.0 * unit).add(pointA [0]);
			pointA[2] = new Vector (-2.0 * unit, -4.0 * unit).add(pointA [0]);
			pointA[3] = new Vector (-1.0 * unit, 1.0 * unit).add(pointA [0]);
			pointA[4] = new Vector (-1.0 * unit, 2.0 * unit).add(pointA [0]);
			pointA[5] = new Vector (-2.0 * unit, -1.0 * unit).add(pointA [0]);
			pointA[6] = new Vector (-2.5 * unit, -1.0 * unit).add(pointA [0]);
			pointA[7] = new Vector (-1.75 * unit, 2.5 * unit).add(pointA [0]);
			pointA[8] = new Vector (0.0, 4.0 * unit).add(pointA [0]);
			pointA[9] = new Vector (1.75 * unit, 2.5 * unit).add(pointA [0]);
			pointA[10] = new Vector (2.5 * unit, -1.0 * unit).add(pointA [0]);
			pointA[11] = new Vector (2.0 * unit, -1.0 * unit).add(pointA [0]);
			pointA[12] = new Vector (1.0 * unit, 2.0 * unit).add(pointA [0]);
			pointA[13] = new Vector (1.0 * unit, 1.0 * unit).add(pointA [0]);
			pointA[14] = new Vector (2.0 * unit, -4.0 * unit).add(pointA [0]);
			pointA[15] = new Vector (1.0 * unit, -4.0 * unit).add(pointA [0]);
			
			pointB = new Vector [18];
			// The second outline shares the base point and legs with the first but replaces the
			// side vertices with a longer outline, which is why it has two more vertices.
			pointB[0] = new Vector (0.0, 4.0 * unit - 10.);
			pointB[1] = new Vector (-1.0 * unit, -4.0 * unit).add(pointB [0]);
			pointB[2] = new Vector (-2.0 * unit, -4.0 * unit).add(pointB [0]);
			pointB[3] = new Vector (-1.0 * unit, 1.0 * unit).add(pointB [0]);
			pointB[4] = new Vector (-1.0 * unit, 1.75 * unit).add(pointB [0]);
			pointB[5] = new Vector (-2.9 * unit, 3.3 * unit).add(pointB [0]);
			pointB[6] = new Vector (-0.3 * unit, 6.0 * unit).add(pointB [0]);
			pointB[7] = new Vector (0.0 * unit, 5.75 * unit).add(pointB [0]);
			pointB[8] = new Vector (-2.0 * unit, 3.5 * unit).add(pointB [0]);
			pointB[9] = new Vector (-1.0 * unit, 3.2 * unit).add(pointB [0]);
			pointB[10] = new Vector (0.0, 4.0 * unit).add(pointB [0]);
			pointB[11] = new Vector (1.75 * unit, 2.5 * unit).add(pointB [0]);
			pointB[12] = new Vector (2.5 * unit, -1.0 * unit).add(pointB [0]);
			pointB[13] = new Vector (2.0 * unit, -1.0 * unit).add(pointB [0]);
			pointB[14] = new Vector (1.0 * unit, 2.0 * unit).add(pointB [0]);
			pointB[15] = new Vector (1.0 * unit, 1.0 * unit).add(pointB [0]);
			pointB[16] = new Vector (2.0 * unit, -4.0 * unit).add(pointB [0]);
			pointB[17] = new Vector (1.0 * unit, -4.0 * unit).add(pointA [0]);
		}
		
		/**
		 * armdown selects the 16-point outline, otherwise the 18-point one; paint passes isShot,
		 * so the 18-point pose shows before the throw and the 16-point one after it.
		 */
		public void drawAstronaut (Graphics g, double angle, boolean armdown) {
			if (armdown) {
				Vector[] v = new Vector [16];
				double[] x = new double [16];
				double[] y = new double [16];
				for (int i = 0; i < 16; i ++) {
					v [i] = new Vector (pointA [i]);
					// Rotating about the disk centre by the ship angle keeps the astronaut
					// standing at the same spot on the turning floor.
					v [i].rotate (angle);
					x [i] = v [i].X();
					y [i] = v [i].Y();
				}
				fillPolygon (g, c, x, y, 16);
				drawPolygon (g, Color.black, x, y, 16);
				// The head is a circle of radius unit centred on the outline's top vertex, drawn
				// after the body so it sits on top.
				fillCircle (g, c, x [8], y [8], unit);
				drawCircle (g, Color.black, x [8], y [8], unit);
			}
			else {
				Vector[] v = new Vector [18];
				double[] x = new double [18];
				double[] y = new double [18];
				for (int i = 0; i < 18; i ++) {
					v [i] = new Vector (pointB [i]);
					v [i].rotate (angle);
					x [i] = v [i].X();
					y [i] = v [i].Y();
				}
				fillPolygon (g, c, x, y, 18);
				drawPolygon (g, Color.black, x, y, 18);
				fillCircle (g, c, x [10], y [10], unit);
				drawCircle (g, Color.black, x [10], y [10], unit);
			}
		}
	}
	
    // repaint the panel
	public void paint (Graphics g) {
		// Layout is recomputed on every repaint so the projection follows panel resizes; for
		// 800x600, cx = 400, cy = 300 + 8 = 308 and rad = 300 - 7 - 10 = 283.
		Dimension dim = getSize();
		cx = dim.width/2;
		// The centre is nudged down by 1/75 of the height to leave room for the title above the
		// disk.
		cy = dim.height/2 + (int) (dim.height/75.);
		// rad follows the shorter side, so the whole disk fits both in landscape and in portrait
		// panels.
		if (dim.height < dim.width)
			rad = dim.height/2 - (int) (dim.height/80.) - m;
		else
			rad =  dim.width/2 - m;
		
		g.setColor(MainPanel.background);
		g.fillRect(0,0, dim.width, dim.height);
		
		int h = dim.height;
		// The black space area is capped at 3*rad on each side, i.e. about 16 world units from the
		// centre.
		if (h > 3 * rad) h = 3*rad ;
		int w = dim.width;
		if (w > 3 * rad) w = 3 * rad;

		g.setColor(Color.black);
		g.fillRect(cx - w/2 + 3, cy - h/2 - 3, w - 6, h - 6);

		// Stars may land outside the black area; the background strips drawn next cover anything
		// outside it, so they must come after the stars.
		starfield.drawStars (g);
		
		g.setColor (MainPanel.background);
		g.fillRect (0, cy - h/2 - 3, (dim.width - w)/2 + 6, h);
		g.fillRect (dim.width - (dim.width - w)/2 - 3, cy - h/2, (dim.width - w)/2 + 9, h);
		g.fillRect (0, 0, dim.width, (dim.height - h)/2 + 9);
		g.fillRect (0, dim.height - (dim.height - h)/2 - 3, dim.width, (dim.height - h)/2 + 6);
		
		// The brown disk of radius 10.3 shows only as a 0.3-unit rim, because the floor of radius
		// 10 is filled over it.
		fillCircle (g, MainPanel.brown,0.,0., 10.3);
		fillCircle (g, MainPanel.weakBlue, 0., 0., 10.);
		
		drawGrid (g, Color.lightGray, angle);
		// The astronaut is drawn before the ball and arrows so they appear in front of it.
		astronaut.drawAstronaut (g, angle, isShot);
		
		if (isShot) {
			if (main.isRunning) {
				// The trace grows only while the simulation runs, so repaints while paused do not
				// add duplicate points.
				updateTrace();
			}
			if (showTrace) {
				drawTrace(g, Color.red);
			}
		} else {
			drawArrow(g, Color.blue);
			// The speed window appears only while the ship has not turned, which is the state
			// after init or reset.
			if (angle == 0.0)
				drawThrowSpeedWindow(g, Color.white);
		}
		drawBullet(g, Color.red, bulletPosition);
		drawTitle(g, Color.yellow);
		// Forces are shown only during flight and not while the ball is rolling; the window is
		// drawn before the arrows.
		if (showFictitious && isShot && !main.ballIsRolling) {
			drawForceWindow(g, Color.white);
			// Arrows are drawn only while the ball is inside radius 9.85, just inside the floor
			// edge at 10.
			if (bulletPosition.mag() < 9.85) {
				drawForceArrow(g, centriColor, 0.05, main.centrifugal, false);
				drawForceArrow(g, corioliColor, 0.05, main.coriolis, false);
				// The resultant is drawn last and narrower, so it stays visible over the other
				// two, and it alone carries a number.
				drawForceArrow(g, resultColor, 0.03, main.fictiForce, true);
			}
		}
	}
	
}   // end of class
