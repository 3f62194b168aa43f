/*
 * Wall tile drawn with the "wood" image, whose 侵入許可 always refuses entry.
 */
package game;

/**画面に壁を表示し，壁を通過することは出来ないようになっています．
*/
public class 壁 extends 床 {
  public 壁() {
    画像file名 = "wood";
  }

  @Override
  boolean 侵入許可() {
    return false;
  }
}
