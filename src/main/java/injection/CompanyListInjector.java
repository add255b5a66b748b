package injection;

import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment;

/**
 * Injects the dependencies of a CompanyListDialogFragment; called from HiltDialogFragmentBase.
 */
public interface CompanyListInjector {
  void injectCompanyListDialogFragment(CompanyListDialogFragment fragment);
}
