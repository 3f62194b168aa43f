/*
 * Base for everything on the map: it holds the screen, dungeon, square and visibility, and 描く
 * draws its image at the square scaled by 大きさ pixels. The image is loaded lazily through the
 * screen's cache on the first visible draw, so 画面設定 must have been called before then.
 */
package game;

import processing.core.PImage;

/** 移動や画像処理など，物に関する動作をまとめたクラスです．
 * 
 */
public abstract class 物 {

  public static int 大きさ = 32;

  /** この物を表示する画面です．*/
  protected 画面 画面;

  protected 迷宮 迷宮;

  /** 物の画像ファイル名 */
  protected String 画像file名;

  protected 位置  現在位置;

  private PImage 画像データ;

  private boolean 可視 = true;

  public 位置 現在位置() {
    return 現在位置;
  }

  private boolean 可視() {
    return 可視;
  }

  void 見せる() {
    可視=true;
  }

  protected void 隠す() {
    可視=false;
  }

  private PImage 画像取得() {
    if(画像データ==null) {
      画像を設定(画像file名);
    }
    return 画像データ;
  }

  /** 「imageName.png」という画像ファイルを
   * この物の画像データに指定します
   * @param imageName 設定する画像ファイルの名前 ( .png は除いたファイル名にする )
   */
  protected void 画像を設定(String imageName) {
    画像データ = 画面.loadImage(imageName);
  }

  /** 物の位置を引数の位置に変更します．
   *
   * @param 新位置 新しい位置
   */
  public void 位置変更(位置 新位置) {
    現在位置 = 新位置;
  }

  /** 物を描画します．
   * 「この物が可視」の場合は描画し, 逆の場合は何もしません */
  public void 描く() {
    if(可視()) {
      // With 大きさ 32, square (3,2) is drawn at pixel (96,64).
      画面.画像表示(画像取得(),現在位置.定数倍(大きさ));
    }
  }

  /** この物を画面に登録します
   */
  public void 画面設定(画面 window) {
    画面 = window;
  }

  public void 迷宮設定(迷宮 dungeon) {
    迷宮=dungeon;
  }

}
