/*
 * Locked door that, while closed, asks for a password in a modal dialog and only on a match goes
 * on to open like a plain door.
 */
package game;

public class 鍵付扉 extends 扉 {
  @Override
  boolean 侵入許可() {
    if( 閉状態  ) {
      if(!画面.質問する( "合言葉は?" ).equals("1234")) {
        return false;
      }
    }
    return super.侵入許可();
  }
}
