/*
 * Processing sketch that owns the game: setup builds the dungeon, which creates the hero and
 * registers it here, and each draw clears to black, rotates and shifts the view so the hero's
 * square sits centred and facing up, then draws the dungeon. Turning and moving are animated by
 * background threads that step the angle and centre in ten steps over half a second while draw
 * reads them.
 */
package game;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import processing.core.PApplet;
import processing.core.PImage;

/** プログラム全体の実行に対して最前面に構える画面です．
 */
public class 画面 extends PApplet {
  private 迷宮 迷宮;

  private HashMap<String, PImage> imageCache = new HashMap<String, PImage>();

  private 勇者 player;

  private double angle;

  private float centerX;

  private float centerY;

  /** 今動いている移動のアニメーション; 新しいものが始まると古いものは止まります */
  private volatile Thread centerAnimation;

  public static void main(String[] args) {
    PApplet.main(new String[] {"game.画面"});
  }

  public void 勇者を登録(勇者 player) {
    this.player=player;
  }

  public 勇者 getPlayer() {
    return player;
  }

  @Override
  public void draw() {
    fill(0);
    rect(0, 0, width, height);
    setTranslation(迷宮);
    迷宮.作図();
  }

  @Override
  public void setup() {
    size(500, 500);
    迷宮 = new 迷宮(this);
    // The hero exists only once the dungeon constructor has run; the 中心変更 call made during that
    // construction found 迷宮 still null and revealed nothing, so the start area is revealed here.
    周囲を可視化(player.現在位置());
  }

  @Override
  public PImage loadImage(String name) {
    if (!imageCache.containsKey(name)) {
      // The cache key is the bare name and ".png" is added only for the load, so every tile of one
      // kind shares one PImage.
      imageCache.put(name, super.loadImage(name+".png"));
    }
    return imageCache.get(name);
  }

  /* 中心座標 (centerX, centerY) が画面の中央に来るよう,
   * 現在の角度で回転させた上で平行移動します
   */
  void setTranslation(迷宮 dungeon) {
    // 回転処理
    translate(width/2, height/2);
    // Subtracting π/2 puts the facing direction at the top: facing east (angle 0) rotates by -π/2,
    // turning (1,0) into straight up.
    rotate((float)(angle-Math.PI/2));
    translate(-centerX, -centerY);
  }
  void 角度変更(方向 direction) {
    double newAngle = direction.getAngle();
    double oldAngle = angle;
    // Example: facing west (π) and turning left to south (-π/2) gives 3π/2, so the view sweeps a
    // quarter turn rather than three quarters.
    double newAngleAnimation;
    // 例えば, 180°右回転した場合は 359°->1°となるので
    // oldAngle の 前後180°以内の処理をここで行う
    if(oldAngle + Math.PI < newAngle) newAngleAnimation = newAngle - 2 * Math.PI;
    else if(newAngle < oldAngle - Math.PI) newAngleAnimation = newAngle + 2 * Math.PI;
    else newAngleAnimation = newAngle;

    new Thread() {      
      public void run() {
        int steps = 10;
        int animationTimeLength = 500;
        // Steps 1 to 9 of 10 run 50 ms apart; the last assignment uses newAngle itself, so angle
        // returns to atan2's range after a wrapped sweep.
        for(int i=1; i<steps; i++) {
          setAngle(((newAngleAnimation-oldAngle)*i)/steps + oldAngle);
          try {
            Thread.sleep(animationTimeLength/steps);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        };
        setAngle(newAngle);
      }
    }.start();
  }

  void setAngle(double angle) {
    this.angle = angle;
  }

  String 質問する(String question) {
    final JDialog d = new JDialog();
    Container cp = d.getContentPane();
    final JButton b = new JButton("OK");
    cp.setLayout(new FlowLayout());
    cp.add(new JLabel(question));
    JTextField answerField = new JTextField(4);
    answerField.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent arg0) {
          b.doClick();
        }
      }
    );
    cp.add(answerField);
    b.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          d.setVisible(false);
        }
      }
    );
    cp.add(b);
    d.validate();
    d.pack();
    d.setResizable(false);
    d.setLocationRelativeTo(this);
    d.setModal(true);
    d.setVisible(true);
    // The modal dialog blocks until OK or Enter hides it; closing the window also returns the
    // typed text. The hidden dialog is then disposed so its window is released.
    d.dispose();
    return answerField.getText();
  }
  /**
   * 指定した座標に画像を表示します
   */
  public void 画像表示(PImage 画像データ, 位置 表示位置) {
    image(画像データ, 表示位置.x, 表示位置.y);
  }

  public void 中心変更(位置 新位置) {
    周囲を可視化(新位置);
    // マス目の中心を設定
    final float newCenterX = (float)((新位置.x+0.5)*物.大きさ);
    final float newCenterY = (float)((新位置.y+0.5)*物.大きさ);
    final float oldCenterX = centerX;
    final float oldCenterY = centerY;
    // 移動中に次の移動が来たら, 今の中心から新しい移動を始め古い移動は止める
    (centerAnimation = new Thread() {
      public void run() {
        int steps=10;
        int animationTimeLength = 500;
        for(int i=1; i<steps; i++) {  
          // The volatile read sees a replacement started from another thread; the check is
          // repeated before the last assignment so a superseded move cannot snap the centre to its
          // own target.
          if(centerAnimation != this) return;
          centerX = ((newCenterX-oldCenterX)*i)/steps + oldCenterX;
          centerY = ((newCenterY-oldCenterY)*i)/steps + oldCenterY;
          try {
            Thread.sleep(animationTimeLength/steps);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        if(centerAnimation != this) return;
        centerX = newCenterX;
        centerY = newCenterY;
      }
    }).start();
  }

  private void 周囲を可視化(位置 新位置) {
    if (迷宮 != null) {
      for (位置 周囲: 新位置.周囲の位置たち()) {
        迷宮.マス目data(周囲).見せる();
      }
    } else return;
  }
}
