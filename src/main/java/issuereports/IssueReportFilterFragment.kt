package issuereports

import androidx.fragment.app.Fragment

/** Only the DI component names this fragment (it injects nothing into it); no screen shows it yet. */
abstract class IssueReportFilterFragment : Fragment()
