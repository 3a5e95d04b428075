/* Stand-in for the host framework: a district of the security frame (the project's district
   values extend it). */
package com.ai.secframe.orgmodel.ivalues;

public interface IDistrictValue {
}
