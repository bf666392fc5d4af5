// Stand-in for ControlP5, which no registry we reach serves: the action that mapKeyFor runs for a key.
package controlP5;

public interface ControlKey {
  void keyEvent();
}
