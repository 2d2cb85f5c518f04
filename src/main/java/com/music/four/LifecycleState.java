/*
 * Lifecycle stages, listed from creation through destruction.
 */
package com.music.four;

public enum LifecycleState {
  CREATE,
  START,
  RESUME,
  PAUSE,
  STOP,
  DESTROY
}
