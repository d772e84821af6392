package c.x.r.r.p;

import android.os.Handler;
import android.os.Looper;

import app.work.progress.SerialExecutor;

import java.util.concurrent.Executor;

public class b_2 implements a {

	public final Handler b = new Handler(Looper.getMainLooper());

	// Runs each task by posting it to the main thread's handler.
	public final Executor c = new Executor() {
		@Override
		public void execute(Runnable command) {
			b_2.this.b.post(command);
		}
	};

	public final SerialExecutor a;

	public b_2(Executor executor) {
		// The given executor goes only to a; tasks run through c never use it.
		this.a = new SerialExecutor(executor);
	}
}
