package app.scheduler.handler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import sg.r_2;
import vg.c_2;

/**
 * Scheduler which uses a {@link Handler} to execute actions.
 */
public final class HandlerScheduler extends r_2 {
  public final Handler handler;

  public HandlerScheduler(Handler handler) {
    this.handler = handler;
  }

  @Override public r_2.b_2 a() {
    return new HandlerWorker(handler);
  }

  /**
   * Posts directly on the handler; each returned task can be disposed on its own, but nothing
   * disposes them as a group.
   */
  @Override public vg.b_2 c(Runnable run, long delay, TimeUnit unit) {
    if (run == null) throw new NullPointerException("run == null");
    if (unit == null) throw new NullPointerException("unit == null");

    // The handler runs the Runnable returned by nh.a_2.s, not the one passed in.
    run = nh.a_2.s(run);
    HandlerTask task = new HandlerTask(handler, run);
    handler.postDelayed(task, unit.toMillis(delay));
    return task;
  }

  public static final class HandlerWorker extends r_2.b_2 {
    public final Handler handler;

    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
      this.handler = handler;
    }

    @Override public vg.b_2 c(Runnable run, long delay, TimeUnit unit) {
      if (run == null) throw new NullPointerException("run == null");
      if (unit == null) throw new NullPointerException("unit == null");

      // Once disposed, new work is refused without posting and an empty disposable is returned.
      if (disposed) {
        return c_2.a();
      }

      run = nh.a_2.s(run);
      HandlerTask task = new HandlerTask(handler, run);

      // Proxy through a single message (rather than post) to ensure removal in dispose().
      Message message = Message.obtain(handler, task);
      message.obj = this; // Used as token for batch disposal of this work.
      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check disposed state for removing in case we were racing a call to dispose().
      if (disposed) {
        handler.removeCallbacks(task);
        return c_2.a();
      }

      return task;
    }

    @Override public void dispose() {
      disposed = true;
      // Removes every pending message whose obj is this worker, so all of its queued tasks are
      // dropped together.
      handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override public boolean isDisposed() {
      return disposed;
    }
  }

  public static final class HandlerTask implements Runnable, vg.b_2 {
    public final Handler handler;
    public final Runnable task;

    public volatile boolean disposed; // Tracked solely for isDisposed().

    public HandlerTask(Handler handler, Runnable task) {
      this.handler = handler;
      this.task = task;
    }

    /**
     * Removes the task only while it is still queued; a run already in progress finishes.
     */
    @Override public void dispose() {
      disposed = true;
      handler.removeCallbacks(this);
    }

    @Override public boolean isDisposed() {
      return disposed;
    }

    @Override public void run() {
      // Errors from the action are caught and handed to nh.a_2.q, so they do not propagate out of
      // the handler's loop.
      try {
        task.run();
      } catch (Throwable t) {
        nh.a_2.q(t);
      }
    }
  }
}
