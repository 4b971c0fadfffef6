/*
 * Shows one tutorial category as a list. The category comes from the "type" argument given to
 * newInstance: "all", "introduction" or "advanced". The TutorialViewModel is scoped to the
 * activity, so all tabs share one model, with one LiveData per category. loadData reads the type,
 * observes the general LiveData, sets up the adapter and fetches this tab's list. bindListeners
 * then observes only the LiveData that matches the type.
 */
package com.daltafen.guitar_android.page.fragment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltafen.guitar_android.adapter.TutorialAdapter;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.databinding.FragmentTutorialBinding;
import com.daltafen.guitar_android.repository.MediaRepository;
import com.daltafen.guitar_android.viewmodel.TutorialViewModel;

public class TutorialFragment extends NetworkFragment<FragmentTutorialBinding> {

    public static TutorialFragment newInstance(String type) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public TutorialAdapter tutorialAdapter;

    public String type;

    public TutorialViewModel tutorialViewModel;

    @Override
    public final void loadData() {
        if (getArguments() != null) {
            // bindListeners calls type.equals, so the fragment must be created through newInstance
            // with a non-null type.
            type = getArguments().getString("type");
        }
        tutorialViewModel = new ViewModelProvider(requireActivity()).get(TutorialViewModel.class);
        tutorialViewModel.general.observe(getViewLifecycleOwner(), new TutorialDataObserver(this, 0));

        tutorialAdapter = new TutorialAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(tutorialAdapter);

        tutorialAdapter.itemClickListener = new FragmentItemListener(this);

        // The first load uses an empty keyword and fetches only this tab's category.
        loadTutorials("", false);
    }

    @Override
    public final void bindListeners() {
        // A type outside the three known values observes no category LiveData, so the list is
        // never filled.
        if (type.equals("all")) {
            tutorialViewModel.all.observe(getViewLifecycleOwner(), new TutorialDataObserver(this, 1));
        } else if (type.equals("introduction")) {
            tutorialViewModel.introduction.observe(getViewLifecycleOwner(), new TutorialDataObserver(this, 2));
        } else if (type.equals("advanced")) {
            tutorialViewModel.advanced.observe(getViewLifecycleOwner(), new TutorialDataObserver(this, 3));
        }
    }

    /**
     * Maps each type to the repository's category code: "" for all, "1" for introduction, "2" for
     * advanced. A refresh requests all three categories with the same keyword, so one call updates
     * every tab that is observing. Otherwise only this fragment's category is requested, and an
     * unknown type sends nothing. Every request reports failures to the shared failedLiveData.
     */
    public final void loadTutorials(String keyword, boolean isRefresh) {
        if (isRefresh) {
            MediaRepository.getStudyList(tutorialViewModel.all, tutorialViewModel.failedLiveData, "", keyword);
            MediaRepository.getStudyList(tutorialViewModel.introduction, tutorialViewModel.failedLiveData, "1", keyword);
            MediaRepository.getStudyList(tutorialViewModel.advanced, tutorialViewModel.failedLiveData, "2", keyword);
        } else {
            if ("all".equals(type)) {
                MediaRepository.getStudyList(tutorialViewModel.all, tutorialViewModel.failedLiveData, "", keyword);
            } else if ("introduction".equals(type)) {
                MediaRepository.getStudyList(tutorialViewModel.introduction, tutorialViewModel.failedLiveData, "1", keyword);
            } else if ("advanced".equals(type)) {
                MediaRepository.getStudyList(tutorialViewModel.advanced, tutorialViewModel.failedLiveData, "2", keyword);
            }
        }
    }
}
