/*
 * Mutable x/y pair of doubles used for user and stream positions.
 */
package ixtenix.singam.fencify.models;

public class Coordinates {
    public double xCoordinate;
    public double yCoordinate;

    public Coordinates(double x, double y) {
        this.xCoordinate = x;
        this.yCoordinate = y;
    }
}
