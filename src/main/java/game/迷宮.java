/*
 * Builds the grid from the character map through the factory: tiles go straight into the grid,
 * while any other object, such as the hero, is kept in 物ども with a plain floor placed beneath it.
 * 作図 draws every tile first and then those objects, so they appear on top.
 */
package game;

import java.util.Vector;

/** 迷路そのものです．
 * 1つにつき13*11マスで表示されます．
 * 
 */
public class 迷宮 {
  static String[] 地図原本 = {
    "#############",
    "#@.+.....####",
    "#.######.####",
    "#=#......####",
    "#...####.####",
    "########....#",
    "########.##.#",
    "########.##.#",
    "###########.#",
    "######......#",
    "#############",
  };

  /**
   * Sized from the first row, so every row of 地図原本 must be the same length.
   */
  private 床[][] 地図 = new 床[地図原本.length][地図原本[0].length()];

  /** 床以外の物を配置します．
   * 床以外の物は床の上に置く必要があります．
   */
  private Vector<物> 物ども = new Vector<物>();

  public 迷宮(画面 現在の画面) {
    マス目作成器 作成器 = 
      new マス目作成器(現在の画面, this);
    for(int 行 = 0; 行 < 地図原本.length; 行++) {
      for(int 列 = 0; 列 < 地図原本[行].length(); 列++) {
        char c = 地図原本[行].charAt(列);
        物 o = 作成器.物を作る(c);
        位置 現在位置 = new 位置(列, 行);
        // For the hero this already calls 画面.中心変更, which starts centring the view on its square.
        o.位置変更( 現在位置 );
        床 マス目;
        if(o instanceof 床) {
          マス目 = (床) o;
        } else {
          物ども.add( o ); 
          マス目 = (床) 作成器.物を作る('.');
          マス目.位置変更( 現在位置 );
        }
        地図[行][列] = マス目;
      }
    }
  }

  public void 作図() {
    for(int y = 0; y < 地図.length; y++) {
      for(int x = 0; x < 地図[y].length; x++) {
        地図[y][x].描く();
      }
    }
    for(物 o: 物ども) {
      o.描く();
    }
  }

  /**
   * Indexed row first, then column.
   */
  public 床 マス目data(位置 loc) {
    return 地図[loc.y][loc.x];
  }
}
