/*
 * Holds an integer paired with a text label; only the number is exposed.
 */
package ixtenix.singam.fencify.label;

public class NumberedLabel  {
  private int number;
  private String label;

  public NumberedLabel(int number, String label) {
    this.number = number;
    this.label = label;
  }

  public int getNumber() {
    return number;
  }
}
