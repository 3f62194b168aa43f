package game;

/** プレイヤーとなるキャラクター
 */
public class 勇者 extends 物 {
  private 方向 方向 = new 方向();

  private 制御盤 勇者制御盤;

  public 勇者() {
    画像file名 = "player";
  }

  @Override
  public void 描く() {
    super.描く();
    if(勇者制御盤==null && 画面.isShowing()) {
      // Created on the first draw at which the sketch window is showing, because the panel
      // positions itself beside it; Processing may draw before the window is shown.
      勇者制御盤 = new 制御盤(画面,this);
    }
  }

  /** この勇者を画面に登録します */
  public void 画面設定(画面 w) {
    super.画面設定(w);
    w.勇者を登録(this);
  }

  public void 前進する() {
    位置 d = 次位置();
    床 目的地 = 迷宮.マス目data(d);
    if( 目的地.侵入許可() ) {
      位置変更(d);
    }
  }

  public void 位置変更(位置 新位置) {
    super.位置変更(新位置);
    画面.中心変更(新位置);
  }

  public 位置 次位置() {
    return 方向.進めた位置(現在位置());
  }

  public void 左を向く() {
    // Three right turns make one left turn.
    方向 = 方向.右回転().右回転().右回転();
    画面.角度変更(方向);
  }

  public void 右を向く() {
    方向 = 方向.右回転();
    画面.角度変更(方向);
  }
}
