/*
 * Launches the real sketch, waits for the control panel window to appear, then moves the hero by
 * sending fake key presses to the panel's listeners and checks the hero's position, the drawn
 * cells and the screen angle. The recording subclass gathers each draw's images into a fresh map
 * keyed by cell and publishes it only when the draw ends, so readers always see a whole frame.
 * Password questions are answered in order from a queue that each test fills beforehand.
 */
package game;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;
import processing.core.PImage;

/** 本物の画面・迷宮・制御盤を起動し, 制御盤の矢印キーで勇者を動かします．
 * 画面 (X の表示) が要るので xvfb-run の下で走らせます．
 */
public class 画面Test {
  /** 描いたマスと画像・最後の角度を記録し, 合言葉の質問には用意した答えを返す画面です．*/
  static class 記録する画面 extends 画面 {
    volatile Map<String, PImage> 描いた物 = new HashMap<String, PImage>();
    private Map<String, PImage> 描画中;
    final Deque<String> 答え = new ArrayDeque<String>();
    volatile double 角度;
    volatile int 描画回数;

    @Override
    public void draw() {
      // A new map per draw, swapped in only after super.draw returns, keeps readers from ever
      // seeing a half-filled frame.
      描画中 = new HashMap<String, PImage>();
      super.draw();
      描いた物 = 描画中;
      描画回数++;
    }

    @Override
    public void 画像表示(PImage 画像データ, 位置 表示位置) {
      // Integer division turns the pixel position into cell indices, so every pixel inside cell
      // (2,1) records under the key "2,1".
      描画中.put(表示位置.x / 物.大きさ + "," + 表示位置.y / 物.大きさ, 画像データ);
      super.画像表示(画像データ, 表示位置);
    }

    @Override
    String 質問する(String question) {
      // Deque.remove throws if the queue is empty, so an unexpected extra question fails the test.
      return 答え.remove();
    }

    @Override
    void setAngle(double angle) {
      角度 = angle;
      super.setAngle(angle);
    }
  }

  private 記録する画面 sketch;
  private 制御盤 panel;
  private 勇者 player;

  @Before
  public void 起動する() throws Exception {
    sketch = new 記録する画面();
    PApplet.runSketch(new String[] {"game.画面"}, sketch);
    // Polls every 50 ms for up to 400 rounds, about 20 seconds; panel stays null if no showing
    // control panel frame is found.
    for (int i = 0; panel == null && i < 400; i++) {
      Thread.sleep(50);
      for (Frame f : Frame.getFrames()) {
        if (f instanceof 制御盤 && f.isShowing()) panel = (制御盤) f;
      }
    }
    player = sketch.getPlayer();
  }

  @After
  public void 閉じる() {
    // Guarded because startup may have timed out without finding the panel.
    if (panel != null) panel.dispose();
    sketch.dispose();
    sketch.frame.dispose();
  }

  private void キー(int code) throws Exception {
    final KeyEvent e = new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
    // invokeAndWait runs the listeners on the Swing event thread and blocks until they finish, so
    // the assertions that follow see the move.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        for (KeyListener l : panel.getKeyListeners()) l.keyPressed(e);
      }
    });
  }

  private static String 場所(位置 p) {
    return p.x + "," + p.y;
  }

  /** x0..x1, y0..y1 のマスの集合 */
  private static Set<String> マス(int x0, int x1, int y0, int y1) {
    Set<String> s = new HashSet<String>();
    for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) s.add(x + "," + y);
    return s;
  }

  /** 今より後に始まった描画で描かれた物 */
  private Map<String, PImage> 次の描画() throws InterruptedException {
    // Waiting for two more completed draws ensures the returned map comes from a draw that began
    // after this call, not one already in progress.
    int n = sketch.描画回数 + 2;
    while (sketch.描画回数 < n) Thread.sleep(10);
    return sketch.描いた物;
  }

  @Test
  public void 起動すると勇者の周りだけが見え制御盤が横に開く() throws Exception {
    assertNotNull("the first draw opens the control panel", panel);
    assertEquals("1,1", 場所(player.現在位置()));
    assertEquals("2,1", 場所(player.次位置()));
    // A 3x3 block centred on the hero at (1,1).
    assertEquals(マス(0, 2, 0, 2), 次の描画().keySet());
    Point p = sketch.getLocationOnScreen();
    assertEquals(new Point(p.x + sketch.getWidth(), p.y), panel.getLocation());
  }

  @Test
  public void 前進は床へ進み壁で止まる() throws Exception {
    キー(KeyEvent.VK_UP);
    assertEquals("2,1", 場所(player.現在位置()));
    キー(KeyEvent.VK_LEFT);
    キー(KeyEvent.VK_UP);
    assertEquals("2,1", 場所(player.現在位置()));
  }

  @Test
  public void 向きを変えると次位置と画面の角度が回る() throws Exception {
    キー(KeyEvent.VK_RIGHT);
    assertEquals("1,2", 場所(player.次位置()));
    // The angle is set during a later draw, so this polls for up to 5 seconds.
    for (int i = 0; i < 100 && sketch.角度 != -Math.PI / 2; i++) Thread.sleep(50);
    assertEquals(-Math.PI / 2, sketch.角度, 1e-9);
    キー(KeyEvent.VK_RIGHT);
    キー(KeyEvent.VK_RIGHT);
    キー(KeyEvent.VK_RIGHT);
    // Four right turns make a full circle, so the hero faces (2,1) again.
    assertEquals("2,1", 場所(player.次位置()));
    キー(KeyEvent.VK_LEFT);
    assertEquals("1,0", 場所(player.次位置()));
    キー(KeyEvent.VK_RIGHT);
    assertEquals("2,1", 場所(player.次位置()));
  }

  @Test
  public void 扉は一度目に開き二度目に入れる() throws Exception {
    キー(KeyEvent.VK_UP);
    PImage 閉じた扉 = 次の描画().get("3,1");
    assertSame(sketch.loadImage("door"), 閉じた扉);
    キー(KeyEvent.VK_UP);
    assertEquals("2,1", 場所(player.現在位置()));
    PImage 開いた扉 = 次の描画().get("3,1");
    assertSame(sketch.loadImage("opendoor"), 開いた扉);
    キー(KeyEvent.VK_UP);
    assertEquals("3,1", 場所(player.現在位置()));
  }

  @Test
  public void 鍵付扉は合言葉1234でだけ開き次に入れる() throws Exception {
    sketch.答え.addAll(Arrays.asList("0000", "", "1234"));
    キー(KeyEvent.VK_RIGHT);
    // The first push moves onto (1,2); the next three push into the locked door and use up "0000",
    // "" and then "1234".
    キー(KeyEvent.VK_UP);
    キー(KeyEvent.VK_UP);
    キー(KeyEvent.VK_UP);
    キー(KeyEvent.VK_UP);
    assertEquals("1,2", 場所(player.現在位置()));
    assertTrue("each push into the shut door asks once", sketch.答え.isEmpty());
    キー(KeyEvent.VK_UP);
    assertEquals("1,3", 場所(player.現在位置()));
  }

  @Test
  public void 進むと周りが見え隠れたマスは描かれない() throws Exception {
    キー(KeyEvent.VK_UP);
    // From (2,1) the visible area grows one column to x = 3.
    assertEquals(マス(0, 3, 0, 2), 次の描画().keySet());
  }
}
