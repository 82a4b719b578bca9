/*
 * Shows the profile's achievements in an expandable list, one group per achievement. onCreateView
 * inflates the list with an empty group list, so the empty view shows until data arrives.
 * showAchievements must come after onCreateView, because it uses achieveList. It wraps each
 * achievement in its own NamedGroup titled with the game title for its game type, builds a new
 * adapter and expands every group. Two achievements of the same game type become two groups with
 * the same title. The achievements list must not be null.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import archer.client.model.NamedGroup;
import archer.client.model.ResultWrapper;
import archer.client.utils.ClientUtils;
import archer.common.Achievement;
import app.ui.adapter.GameResultAdapter;
import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows user's achievements screen
 */
public class ProfileAchieveFragment extends Fragment {
	/**
	 * Set in onCreateView; showAchievements needs it set first.
	 */
	private ExpandableListView achieveList;
	/** Data shown on the list */
	private List<NamedGroup> groups;

	private GameResultAdapter achieveAdapter;

	/** Checks if this screen is about us or others */
	private boolean isOwnProfile() {
		ProfileActivity profile = (ProfileActivity) getActivity();
		// The host activity must be a ProfileActivity, or this cast throws.
		return profile.isOwnProfile();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.profile_achievement, container, false);
		achieveList = (ExpandableListView) view.findViewById(R.id.expandList);
		achieveList.setEmptyView(view.findViewById(R.id.empty_list_view));
		// An empty starting list lets the adapter show the empty view until showAchievements runs.
		groups = new ArrayList<NamedGroup>();
		achieveAdapter = new GameResultAdapter(getActivity(), groups, isOwnProfile());
		achieveList.setAdapter(achieveAdapter);
		return view;
	}

	/** Reshowing the achievement list */
	public final void showAchievements(List<Achievement> achievements) {
		// A new list replaces the old one rather than being cleared, so the old adapter keeps its
		// data and a new adapter is built below.
		groups = new ArrayList<NamedGroup>();
		List<ResultWrapper> achs = new ArrayList<ResultWrapper>();
		for (int i = 0; i < achievements.size(); i++) {
			Achievement achievement = achievements.get(i);
			String groupTitle = ClientUtils.getGameTitle(getActivity(), achievement.getGameType());
			NamedGroup group = new NamedGroup(groupTitle);
			// Each group gets its own single-item list, so no two groups share item lists.
			achs = new ArrayList<ResultWrapper>();
			achs.add(new ResultWrapper(achievement));
			group.setItems(achs);
			groups.add(group);
		}

		// Reset adapter and set new data for it
		achieveAdapter = new GameResultAdapter(getActivity(), groups, isOwnProfile());
		achieveList.setAdapter(achieveAdapter);
		// Expanding all items
		for (int position = 0; position < groups.size(); position++) {
			achieveList.expandGroup(position);
		}
	}
}
