/*
 * Holds one CancelAction and runs it on the first disposal; a null reference means disposed, so an
 * instance built with null starts out disposed.
 */
package com.music.four;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference<CancelAction> implements DisposableResource {

  private static final long serialVersionUID = 5718521705281392066L;

  public AtomicDisposable(CancelAction initial) {
    super(initial);
  }

  @Override
  public void dispose() {
    // The plain read skips the atomic swap once disposed; getAndSet then lets only one of several
    // concurrent callers take the action and cancel it.
    if (get() != null) {
      CancelAction action = getAndSet(null);
      if (action != null) {
        try {
          action.cancel();
        } catch (Throwable ex) {
          // A Throwable from cancel goes to FatalErrors.throwIfFatal and then to
          // ErrorPlugins.onError, instead of to the caller of dispose.
          FatalErrors.throwIfFatal(ex);
          ErrorPlugins.onError(ex);
        }
      }
    }
  }

  @Override
  public boolean isDisposed() {
    return get() == null;
  }
}
