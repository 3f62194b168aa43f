/*
 * Step vector, east (1,0) by default; 右回転 maps (x,y) to (-y,x), so east becomes (0,1), one row
 * down.
 */
package game;

public class 方向 {
  private int x;
  private int y; 

  public 方向() {
    this(1,0);
  }

  public 方向(int x, int y) {
    this.x=x;
    this.y=y;
  }

  public 位置 進めた位置(位置 location) {
    return location.加える(x,y);
  }

  public 方向 右回転() {
    return new 方向(-y, x);
  }

  double getAngle() {
    return Math.atan2(-y, x);
  }


}
