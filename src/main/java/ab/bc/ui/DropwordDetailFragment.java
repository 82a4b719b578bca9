/*
 * Shows one event week: a date-range title, a guide text, the joined result tags with every target
 * word found in them coloured, and a total count; it can also send a week index request to the
 * server. newInstance stores the week index in the arguments and onCreate reads it back, while
 * onCreateView inflates the layout and keeps its text views. showDetail must run after
 * onCreateView because it writes into those views. It fills the shared word fields and then calls
 * computeHighlights, which records where each target word starts in the joined tag string.
 */
package ab.bc.ui;

import archer.client.model.EventRecord;
import archer.client.utils.ClientUtils;

import org.protocol.core.data.MessageType;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.client.GameClient;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R;

public class DropwordDetailFragment extends Fragment {

	private byte weekIndex;
	private TextView targetWordView;
	private TextView totalWordsView;
	private TextView titleTargetView;
	private TextView guideView;

	public static DropwordDetailFragment newInstance(byte weekIndex) {
		DropwordDetailFragment f = new DropwordDetailFragment();
		// Supply the week index as an argument.
		Bundle args = new Bundle();
		args.putByte("weekIndex", weekIndex);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments, weekIndex keeps its default of 0.
		if (args != null) {
			weekIndex = args.getByte("weekIndex");

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater
				.inflate(R.layout.dropword_eventweek, container, false);
		titleTargetView = view.findViewById(R.id.tv_titleTarget);
		targetWordView = view.findViewById(R.id.tv_target_word);
		guideView = view.findViewById(R.id.tv_guideTarget);
		totalWordsView = view.findViewById(R.id.tv_total_words);

		return view;
	}

	public static void submitWeekIndex(byte index) {
		// Builds a request that holds the current session id as a string followed by the index
		// byte, then sends it with message type -95 through the shared GameClient; the write order
		// sets the payload layout.
		String sessionId = String.valueOf(GameClient.getInstance().getSession().getId());
		GameRequest<MessageType> grMessage = new GameRequestImpl();
		grMessage.write(sessionId);
		
		grMessage.write(index);
		
		GameMessage gm = MessageSender.build(grMessage, -95);
		GameClient.getInstance().send(gm);
	}

	public final void showDetail(EventRecord eventRecord) {
		if (eventRecord != null) {
			String guildeD = getActivity().getString(
					R.string.dropword_targetword_guide);
			String strTarget = getActivity().getString(
					R.string.dropword_targetword);
			guideView.setText(Html.fromHtml(guildeD));
			targetWords = eventRecord.getKeywords().toArray(
					new String[eventRecord.getKeywords().size()]);
			resultWords = eventRecord.getTags().toArray(
					new String[eventRecord.getTags().size()]);
			resultWordStr = eventRecord.joinTags();
			// The title is formatted only when a start date exists, and both dates use the
			// dd/MM/yyyy pattern.
			if (eventRecord.getStartDate() != null) {
				String titleDrop = String.format(strTarget,
						(ClientUtils.formatDateWithPattern(
								eventRecord.getStartDate(), "dd/MM/yyyy")),
						(ClientUtils.formatDateWithPattern(
								eventRecord.getEndDate(), "dd/MM/yyyy")));
				titleTargetView.setText(titleDrop);
			}

			SpannableStringBuilder wordtoSpan = new SpannableStringBuilder(resultWordStr);
			// computeHighlights reads the arrays and string set just above, so it must run after
			// them; a start index below 0 means the target word was not found, and that word gets
			// no span.
			computeHighlights();
			for (int i = 0; i < matchedStartIndexes.length; i++) {
				// compute the start and end positions of the target
				// word in the result word
				int startPos = matchedStartIndexes[i];
				if (startPos < 0) {
					continue;
				}
				// The span covers exactly the target word's length from its match start. For
				// example, a two-letter target found at 6 colours characters 6 and 7.
				int endPos = startPos + targetWords[i].length();

				Object spans[] = new Object[1];
				spans[0] = new ForegroundColorSpan(
						Color.rgb(204, 159, 12));

				for (Object span : spans) {
					wordtoSpan.setSpan(span, startPos, endPos,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

			}
			targetWordView.setText(wordtoSpan);
			totalWordsView.setText(String.valueOf(eventRecord.getCount()));
		} else {
			// A null record replaces only the word text; the title, guide and count views keep
			// whatever they showed before.
			targetWordView.setText("Không có sự kiện!");
		}
	}

	/**
	 * State shared between showDetail, which fills the first three fields, and computeHighlights,
	 * which reads them and writes the two result arrays.
	 */
	private String[] targetWords;
	private String[] resultWords;
	private String resultWordStr;
	private boolean[] resultWordFlags;
	private int[] matchedStartIndexes;

	/**
	 * Compute the highlighted words (indicate those that are in both targetwords and resultwords).
	 */
	private void computeHighlights() {
		// a result word is a match if it appears in the targetwords,
		// taking into account multiplicity (i.e. resultWordFlags)

		final int NUM_TARGET_WORDS = targetWords.length;

		// Fresh arrays on each call, so flags from an earlier record do not carry over.
		resultWordFlags = new boolean[resultWords.length];
		matchedStartIndexes = new int[NUM_TARGET_WORDS];

		for (int i = 0; i < NUM_TARGET_WORDS; i++) {
			String targetWord = targetWords[i];
			int startIndex = 0;
			for (int j = 0; j < resultWords.length; j++) {
				// Each inner step searches the joined string again from startIndex, and word i
				// keeps the value from the last step before the break or the end of the loop.
				matchedStartIndexes[i] = resultWordStr.indexOf(targetWord,
						startIndex);

				if (resultWords[j].equalsIgnoreCase(targetWord)) {
					// A tag already claimed by an earlier equal target is skipped, and the search
					// moves past that occurrence. Example: targets [an, an] and tags [an, bo, an]
					// joined as "an bo an". The first target claims tag 0 at 0. The second finds
					// tag 0 taken, moves startIndex to 2, then finds 6 and claims tag 2 at 6.
					if (resultWordFlags[j] == false) {
						resultWordFlags[j] = true;
						break;
					} else {
						startIndex = matchedStartIndexes[i]
								+ targetWords[i].length();
					}
				}

			}
		}
	}
}
