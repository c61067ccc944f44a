package app.reflect;

/**
 * Declares no members and only joins these interfaces into one type.
 */
public interface ReflectionFacade extends rd.a_2, rd.k_2, rd.b_2, rd.c_2,
    rd.d_2, rd.e_2, rd.f_2, rd.g_2, rd.h_2, rd.i_2, rd.j, rd.n_2, rd.l_2, rd.m_2, rd.o_2,
    rd.p_2, rd.q_2, rd.r_2, rd.s_2, rd.t_2, rd.u_2, yd.c_2, dd.c_2 {}
