package c.x.r.s;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class a implements Runnable {

	public final ConstraintTrackingWorker f;
	public final ListenableFuture e;

	public a(
			ConstraintTrackingWorker worker,
			ListenableFuture resultFuture) {
		this.f = worker;
		this.e = resultFuture;
	}

	// Under the worker's lock, either calls i() on the worker or hands the held future to the worker's k.
	@Override
	public void run() {
		// Holding f.i_2 keeps the j_2 check and the chosen call atomic against other code locking
		// the same object.
		synchronized (f.i_2) {
			if (f.j_2) {
                f.i();
            } else {
                f.k.m(e);
            }
		}
	}
}
