package app.ui.adapter;

final class CodeRequestTask implements Runnable {
	final FriendClickListener owner;

	CodeRequestTask(FriendClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		String selected = owner.adapter.selectedId;
		org.b.a.b.c<org.a.a.b.d> request = new org.b.a.b.g();
		request.a(selected);
		org.b.a.c.a_2 player = org.b.a.c.d.a(request, 91);
		org.b.a.e.e.c().a(player);
	}
}
