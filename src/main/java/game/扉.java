/*
 * Door tile: the first entry attempt opens it, swaps the image and refuses; later attempts pass.
 */
package game;

public class 扉 extends 床 {
  boolean 閉状態 = true;
  public 扉() {
    画像file名 = "door";
  }
  @Override
  boolean 侵入許可() {
    if( 閉状態 ) {
      閉状態 = false;
      画像を設定( "opendoor" );
      return false;
    }
    return true;
  }
}
