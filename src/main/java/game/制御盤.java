/*
 * Swing window with three arrow buttons that drives the hero: each click reaches actionPerformed,
 * which calls 前進する, 左を向く or 右を向く for the matching button. Arrow keys are turned into clicks on
 * those buttons. A pressed button turns black, and a short-lived thread turns it white again after
 * half a second.
 */
package game;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

import processing.core.PApplet;

/**
 *プレイヤーを操作する制御盤
 *制御盤に主人公を関連付けた後, ボタンを押す事で主人公を操作する事が出来ます．
 */
public class 制御盤 extends JFrame implements ActionListener {

  private 勇者 player;
  private JButton forwardButton;
  private JButton leftButton;
  private JButton rightButton;

  /**
   * The same listener is added to the frame and to every button, so arrow keys work whichever of
   * them has focus; doClick sends the key through actionPerformed just like a mouse click.
   */
  private KeyAdapter keyAdapter = new KeyAdapter() {
    public void keyPressed(KeyEvent ke) {
      int c = ke.getKeyCode();
      if ( c == KeyEvent.VK_UP) {
        制御盤.this.forwardButton.doClick();
      } else if ( c == KeyEvent.VK_LEFT) {
        制御盤.this.leftButton.doClick();
      } else if ( c == KeyEvent.VK_RIGHT) {
        制御盤.this.rightButton.doClick();
      } else super.keyPressed(ke);
    }
  };

  public 制御盤(PApplet main, 勇者 player) {
    this.player = player;
    setLayout(new BorderLayout());
    addKeyListener(keyAdapter);
    forwardButton = createButton("arrow", "North");
    leftButton = createButton("leftarrow", "West");
    rightButton = createButton("rightarrow", "East");
    pack();
    // Places the panel just right of the sketch; getLocationOnScreen fails unless the sketch is
    // showing, which is why the hero builds this panel only once 画面.isShowing() is true.
    setLocation(
      main.getLocationOnScreen().x + main.getSize().width,
      main.getLocationOnScreen().y
    );
    setVisible(true);
  }

  private JButton createButton(String iconFileName, String position) {
    String path = iconFileName+".png";
    // Looks the icon up on the classpath first so it loads from inside a jar, otherwise falls back
    // to a file path relative to the working directory.
    URL pathInJar = getClass()
      .getClassLoader()
      .getResource(path);
    JButton b = new JButton(pathInJar==null? new ImageIcon(path): new ImageIcon(pathInJar));
    b.setBackground(Color.white);
    b.addActionListener(this);
    b.addKeyListener(keyAdapter);
    getContentPane().add(b, position);
    return b;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    final JButton b = (JButton) event.getSource();
    b.setBackground(Color.black);
    Icon icon = b.getIcon();
    if (b == forwardButton)  player.前進する();
    else if(b == leftButton) player.左を向く();
    else if(b == rightButton) player.右を向く();
    else throw new Error("implement command for "+icon);
    // 色戻し
    new Thread() {
      @Override
      public void run() {
        try {
          Thread.sleep(500);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        b.setBackground(Color.white);
      }
    }.start();
  }

}
