package app.ui.adapter;

final class PrimaryRequestTask implements Runnable {
	final PrimaryClickListener owner;

	PrimaryRequestTask(PrimaryClickListener listener) {
		owner = listener;
	}

	@Override
	public final void run() {
		String selected = owner.owner.selectedId;
		org.b.a.b.c<org.a.a.b.d> request = new org.b.a.b.g();
		request.a(selected);
		org.b.a.c.a_2 player = org.b.a.c.d.a(request, 92);
		org.b.a.e.e.c().a(player);
	}
}
