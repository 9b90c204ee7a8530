/*
 * Listens for a review-info request. On success it launches the in-app review flow on the stored
 * activity; a failed task is ignored.
 */
package app.main

import androidx.activity.ComponentActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewLauncher(
    private val manager: ReviewManager,
    private val activity: ComponentActivity
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task : Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            // Nothing is done with the review flow's outcome.
            flow.addOnCompleteListener { _ -> }
        }
    }
}
