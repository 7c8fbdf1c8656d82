/*
 * Gives subclasses the AppRepository held by the CAApplication, set in onCreate. The field is null
 * until then, and any other application type fails the cast.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import g1.AppRepository;
import ru.subprogram.wordsforloved.app.CAApplication;

public class BaseDataFragment extends Fragment {
    protected AppRepository repository;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = ((CAApplication)getActivity().getApplication()).getRepository();
    }
}
