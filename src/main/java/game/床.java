/*
 * Floor tile, hidden until the screen reveals it, and always passable.
 */
package game;

/** 画面に床を表示します．床を通過することは出来ます．
 *
 */
public class 床 extends 物 {
  public 床() {
    隠す();
    画像file名 = "stone";
  }

  boolean 侵入許可() {
    return true;
  }
}
