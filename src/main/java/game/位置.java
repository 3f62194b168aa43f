/*
 * Grid coordinate in squares; 定数倍, 周囲の位置たち and 加える each return new 位置 objects and leave this one
 * unchanged.
 */
package game;

import java.util.Vector;

/** 物の位置を表すクラスです．
 *
 */
public class 位置 {
  int x;

  int y;

  位置(int _x, int _y) {
    x = _x;
    y = _y;
  }

  /** x,y をそれぞれ倍率倍した新しい位置を返します.
   * この位置自身のx,yを変更する事はありません
   * @param 倍率 x,y にかける係数
   * @return 計算結果
   */
  public 位置 定数倍(int 倍率) {
    return new 位置(x*倍率, y*倍率);
  }

  /**
   *この位置とそれを囲う位置の計9つが返されます．
   *地図の範囲外の位置が含まれる可能性があります．
   */
  public Vector<位置> 周囲の位置たち() {
    Vector<位置> 位置たち = new Vector<位置>();
    // The column is the outer loop, so for (2,3) the results begin (1,2), (1,3), (1,4), (2,2).
    for (int cellX = x-1; cellX <= x+1; cellX++) {
      for (int cellY = y-1; cellY <= y+1; cellY++) {
        位置たち.add(new 位置(cellX, cellY));
      }
    }
    return 位置たち;
  }

  位置 加える(int dx, int dy) {
    return new 位置(x+dx,y+dy);
  }


}
