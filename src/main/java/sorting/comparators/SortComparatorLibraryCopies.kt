/*
 * Orders values of many unrelated types with one Comparator, where the constructor's kind picks
 * the rule and compare casts both arguments to the type that kind expects, so each instance must
 * only see elements of that type. Most kinds compare one key ascending, while kinds 4, 14 and 22
 * swap the operands to put the larger value first, and kind 13 does so for its first key only.
 * Kinds 24 to 27 compare lists through their first or greatest element. Kind 26 and the fallback
 * chain several keys, where a later key decides only on a tie, and any kind not listed falls to
 * the track ordering at the end.
 */
package sorting.comparators

import choices.Choice
import choices.TimedChoice
import collect.CompareChain
import collect.CompareChainStart
import common.NamedToken
import nodeprops.PropertyKeys
import nodeprops.PropertyNode
import pairs.ValuePair
import records.RankRecord
import scoring.ScoredEntry
import services.ReportFiles
import shared.RankedItem
import tracks.ComparableTrack
import tracks.RankedTrack
import tracks.ScoredTrack
import tracks.TrackOption
import tracks.TrackOrderings
import weights.WeightedItem
import java.io.File
import java.util.Collections

/**
 * The kinds of [SortComparator] that only library code constructs, moved here verbatim (this file
 * stays out of the build): Compose layout/semantics node orderings, media3 track-selection
 * orderings and other library comparators whose element types no served jar declares.
 */
class SortComparatorLibraryCopies(val kind: Int) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any?, o2: Any?): Int {
        when (this.kind) {
            0 -> { o1 as OrderedNode
                val other = o2 as OrderedNode
                val depth: Float = o1.nodeChain.outerLayer.depth
                val otherDepth: Float = other.nodeChain.outerLayer.depth
                // Equal depths fall back to placeOrder: depths 1.0 and 1.0 with placeOrder 2 and 5
                // give a negative result, so the first node sorts earlier.
                if (depth == otherDepth) {
                    return o1.placeOrder().compareTo(other.placeOrder())
                }
                return depth.compareTo(otherDepth)
            }
            1 -> { o1 as PropertyNode
                val other = o2 as PropertyNode
                val key = PropertyKeys.ORDER
                val value = o1.properties.valueMap.get(key)
                // A node without an ORDER value counts as 0f, so it sorts together with nodes
                // whose order is 0.
                val order = ((value ?: 0.0f) as Number).toFloat()
                val otherValue = other.properties.valueMap.get(key)
                return java.lang.Float.compare(order, ((otherValue ?: 0.0f) as Number).toFloat())
            }
            2 -> { o1 as ValuePair
                val other = o2 as ValuePair
                // Compares the spans second minus first: (2,5) against (0,10) gives 3 - 10 = -7,
                // so the narrower pair comes first.
                return (o1.second as Number).toInt() - (o1.first as Number).toInt() -
                    ((other.second as Number).toInt() - (other.first as Number).toInt())
            }
            3 -> { o1 as RankedItem
                val other = o2 as RankedItem
                return o1.rank.compareTo(other.rank)
            }
            4 -> { o1 as ScoredEntry
                val other = o2 as ScoredEntry
                // Operands are swapped, so scores 9 and 5 sort 9 first.
                return Integer.compare(other.score, o1.score)
            }
            5 -> { o1 as Choice
                val other = o2 as Choice
                return o1.source.priority.compareTo(other.source.priority)
            }
            6 -> { o1 as TimedChoice
                val other = o2 as TimedChoice
                return o1.time.compareTo(other.time)
            }
            13 -> { o1 as RankRecord
                val other = o2 as RankRecord
                // secondaryRank is descending, and ties go to label and then tag, both ascending.
                val iCompare = Integer.compare(other.secondaryRank, o1.secondaryRank)
                return if (iCompare == 0) {
                    val iCompareTo = o1.label.compareTo(other.label)
                    if (iCompareTo == 0) {
                        o1.tag.compareTo(other.tag)
                    } else {
                        iCompareTo
                    }
                } else {
                    iCompare
                }
            }
            14 -> { o1 as RankRecord
                val other = o2 as RankRecord
                // Unlike kind 13, all three keys here (primaryRank, label, tag) are descending.
                var i: Int =
                    java.lang.Integer.compare(
                        other.primaryRank, o1.primaryRank
                    )
                if (i == 0) {
                    i = other.label.compareTo(o1.label)
                    if (i == 0) {
                        i = other.tag.compareTo(o1.tag)
                    }
                }
                return i
            }
            18 -> {
                return (o1 as NamedToken).name.compareTo((o2 as NamedToken).name)
            }
            20 -> {
                val leftFile = o1 as File
                val rightFile = o2 as File
                val leftName = leftFile.name
                val prefixLength = ReportFiles.NAME_PREFIX_LENGTH
                // Only the first prefixLength characters count, so names that agree there compare
                // equal whatever follows.
                return leftName.substring(0, prefixLength).compareTo(rightFile.name.substring(0, prefixLength))
            }
            22 -> { o1 as WeightedItem
                val other = o2 as WeightedItem
                // Heavier items come first: weights 3 and 7 give 7 - 3 = 4, so the 7 sorts ahead.
                return other.weight - o1.weight
            }
            24 -> { o1 as List<*>
                val first = o1[0] as RankedTrack
                val second = (o2 as List<*>)[0] as RankedTrack
                return Integer.compare(first.rank, second.rank)
            }
            25 -> {
                // Each list is represented by its greatest track in natural order, and
                // Collections.max throws on an empty list.
                val best = (Collections.max(o1 as List<ComparableTrack>) as ComparableTrack)
                val otherBest = (Collections.max(o2 as List<ComparableTrack>)) as ComparableTrack
                return best.compareWith(otherBest)
            }
            26 -> { o1 as List<*>
                val other = o2 as List<*>
                // Greatest tracks by preference decide first; on a tie, the shorter list sorts
                // earlier, then each list's maximum under SortComparator(29) is compared with that
                // same comparator.
                return CompareChain.fromResult(
                        ScoredTrack.comparePreferences(
                            Collections.max<Any?>(o1, SortComparator(28)) as ScoredTrack,
                            Collections.max<Any?>(other, SortComparator(28)) as ScoredTrack
                        )
                    ).compare(o1.size, other.size).compare(
                        Collections.max<Any?>(o1, SortComparator(29)) as ScoredTrack,
                        Collections.max<Any?>(other, SortComparator(29)) as ScoredTrack,
                        SortComparator(29)
                    ).result()
            }
            27 -> { o1 as List<*>
                val option = (o1[0] as TrackOption)
                return option.compareWith((o2 as List<*>)[0] as TrackOption)
            }
            28 -> { o1 as ScoredTrack
                return ScoredTrack.comparePreferences(o1, o2 as ScoredTrack)
            }
            else -> {
                val track = o1 as ScoredTrack
                val otherTrack = o2 as ScoredTrack
                // The direction for pixel count and bitrate is chosen from the first track alone,
                // using plain VALUE_ORDER when it is in range and supported and the inverse
                // otherwise.
                val order = if (track.inRange && track.supported) {
                    TrackOrderings.VALUE_ORDER
                } else {
                    TrackOrderings.VALUE_ORDER.inverse()
                }
                val start = CompareChainStart.ACTIVE
                val preferLowest = track.settings.preferLowest
                val bitrate = track.bitrate
                // With preferLowest set, bitrate is compared first in inverse order, ahead of
                // pixel count, and then compared again with order.
                return (if (preferLowest) {
                    start.compare(bitrate, otherTrack.bitrate, TrackOrderings.VALUE_ORDER.inverse())
                } else {
                    start
                }).compare(track.pixelCount, otherTrack.pixelCount, order)
                    .compare(bitrate, otherTrack.bitrate, order).result()
            }
        }
    }
}
