/*
 * Turns single map characters into game objects: the constructor fills a shared character-to-class
 * table, and 物を作る looks up the class, builds it and wires it to the screen and dungeon given at
 * construction.
 */
package game;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class マス目作成器 {
  static HashMap<Character, Class> 対応表 = new HashMap<Character, Class>();

  private 画面 現在の画面;

  private 迷宮 現在の迷宮;

  public マス目作成器(画面 w, 迷宮 d) {
    対応表.put('.',床.class);
    対応表.put('#',壁.class);
    対応表.put('@',勇者.class);
    対応表.put('+',扉.class);
    対応表.put('=',鍵付扉.class);
    現在の画面 = w;
    現在の迷宮 = d;
  }

  private 物 game中の物を作成(Class 種類) {
    try {
      // Each mapped class needs a public no-argument constructor; any reflective failure is
      // printed and the method returns null.
      物 o = (物) 種類.getConstructor().newInstance();
      o.画面設定(現在の画面);
      o.迷宮設定(現在の迷宮);
      return o;
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
    return null;
  }

  public 物 物を作る(char c) {
    return game中の物を作成(対応表.get(c));
  }

}
